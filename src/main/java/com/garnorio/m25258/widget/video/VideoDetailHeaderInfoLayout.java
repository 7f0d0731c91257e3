/*
 * Shows the header block of the video detail screen: after XML inflation it looks up its child
 * views once, and setEntityVideoDetailBean then fills them from a VideoDetailBean and attaches a
 * HeaderCoverClickListener to the cover image. The fields are assigned only in onFinishInflate, so
 * this view must be inflated from a layout containing those ids before data is set.
 */
package com.garnorio.m25258.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.VideoDetailBean;

/**
 * 视频详情中头部的信息布局
 */
public class VideoDetailHeaderInfoLayout extends LinearLayout {

    public VideoDetailHeaderInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 视频缩略图
     */
    private ImageView coverImage;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 评分
     */
    private TextView scoreText;

    /**
     * 视频类型
     */
    private TextView typeText;

    /**
     * 演员
     */
    private TextView starText;

    /**
     * 地区
     */
    private TextView areaText;

    /**
     * 观看人数
     */
    private TextView viewCountText;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children have been attached, so findViewById can resolve the child ids
        // here.
        initView();
    }

    private void initView() {
        coverImage = (ImageView) findViewById(R.id.activity_video_detail_info_cover);
        titleText = (TextView) findViewById(R.id.activity_video_detail_info_title);
        scoreText = (TextView) findViewById(R.id.activity_video_detail_info_score);
        typeText = (TextView) findViewById(R.id.activity_video_detail_info_type);
        starText = (TextView) findViewById(R.id.activity_video_detail_info_star);
        areaText = (TextView) findViewById(R.id.activity_video_detail_info_area);
        viewCountText = (TextView) findViewById(R.id.activity_video_detail_info_view_count);

    }

    /**
     * 设置数据
     * @param entityVideoDetailBean
     */
    public void setEntityVideoDetailBean(VideoDetailBean entityVideoDetailBean) {
        // 设置缩略图
        ImageLoaderUtils.displayImage(entityVideoDetailBean.filePath, coverImage, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        // 设置标题
        titleText.setText(entityVideoDetailBean.iconUrl);
        // 评分
        scoreText.setText(entityVideoDetailBean.grade + "分");

        // 类型与时长
        StringBuffer stringBuffer = new StringBuffer();
        // Example: categoryText "Drama" and mins 90 give "类型：Drama | 时长：90分钟"; a null or empty
        // categoryText leaves only the duration part.
        if (!TextUtils.isEmpty(entityVideoDetailBean.categoryText)) {
            // 显示类型
            stringBuffer.append("类型：" + entityVideoDetailBean.categoryText);
            stringBuffer.append(" | ");
        }
        stringBuffer.append("时长：" + entityVideoDetailBean.mins + "分钟");

        typeText.setText(stringBuffer);

        // Falls back to the summary when actor is null or empty, so this line always gets text set
        // from the current bean.
        if (!TextUtils.isEmpty(entityVideoDetailBean.actor)) {
            starText.setText(entityVideoDetailBean.actor);
        } else {
            starText.setText(entityVideoDetailBean.summary);
        }


        areaText.setText("地区：" + entityVideoDetailBean.area);
        viewCountText.setText("观看：" + entityVideoDetailBean.lookCount + "人");

        // A new listener is made on each call and replaces any earlier one, so a tap opens the
        // bean passed most recently.
        coverImage.setOnClickListener(new HeaderCoverClickListener(this, entityVideoDetailBean));
    }
}
