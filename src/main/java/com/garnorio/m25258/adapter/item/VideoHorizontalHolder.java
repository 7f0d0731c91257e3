/*
 * Binds a video VideoDetailBean into a horizontal row: the cover comes from filePath, followed by
 * a title, an info line of category and minutes, a score and a summary. Taps are split between two
 * listeners. The play button goes to VideoPlayClickListener, and the rest of the row opens details
 * through VideoItemClickListener.
 */
package com.garnorio.m25258.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.video.VideoDetailBean;

/**
 * 视频列表条目
 */
public class VideoHorizontalHolder extends BaseViewHolder {

    /**
     * 视频封面
     */
    private ImageView iconView;
    /**
     * 视频名称
     */
    private TextView titleView;
    /**
     * 视频信息
     */
    private TextView infoView;
    /**
     * 视频简介
     */
    private TextView descView;
    /**
     * 播放按钮
     */
    private TextView playView;
    /**
     * 分数
     */
    private TextView scoreView;


    public VideoHorizontalHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        iconView = (ImageView) view.findViewById(R.id.layout_video_horiztion_icon);
        titleView = (TextView) view.findViewById(R.id.layout_video_horiztion_title);
        infoView = (TextView) view.findViewById(R.id.layout_video_horiztion_info);
        descView = (TextView) view.findViewById(R.id.layout_video_horiztion_desc);
        playView = (TextView) view.findViewById(R.id.layout_video_horiztion_play);
        scoreView = (TextView) view.findViewById(R.id.layout_video_horiztion_score);
    }

    public void setEntityData(VideoDetailBean bean) {
        super.setEntityData(bean);
        //加载图标
        ImageLoaderUtils.displayImage(bean.filePath, iconView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        titleView.setText(bean.iconUrl);
        StringBuffer firstInfo = new StringBuffer();
        // The separator is added only when there is a category. For example, Drama with 95 minutes
        // shows Drama | 95分钟, and no category shows 95分钟.
        if (!TextUtils.isEmpty(bean.categoryText)) {
            firstInfo.append(bean.categoryText);
            firstInfo.append(" | ");
        }
        firstInfo.append(bean.mins + "分钟");
        // For example, a grade of 8 shows 8分.
        scoreView.setText(bean.grade + "分");
        infoView.setText(firstInfo);
        descView.setText(bean.summary);

        // The play view handles its own taps, so they do not also reach the row listener set next.
        playView.setOnClickListener(new VideoPlayClickListener(this, bean));
        itemView.setOnClickListener(new VideoItemClickListener(this, bean));
    }

    @Override
    public void setEntityData(Object object) {
        // Casts to this package's video VideoDetailBean, so other types throw ClassCastException.
        setEntityData((VideoDetailBean) object);
    }


}
