/*
 * Fills one row of a user's video-collection list from a VideoDetailBean and lets the row expand
 * to show its cancel control. Views are looked up in onFinishInflate, so bindData needs an
 * inflated layout. The expanded state is the bean's hasMore flag. bindData applies it through
 * updateExpandState, and the content-area listener flips it and applies it again, so the state
 * stays with the bean across rebinding. Icon and play clicks go to video routes, and the cancel
 * click goes to the callback given to bindData.
 */
package com.garnorio.app.widget.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.m25258.bean.VideoDetailBean;

/**
 * 描述:用户视频收藏数据显示布局
 */
public class UserCollectionVideoLayout extends LinearLayout implements Releasable {

    /**
     * 图标
     */
    private ImageView icon;
    /**
     * 标题
     */
    private TextView title;
    /**
     * 提示信息
     */
    private TextView info;
    /**
     * 描述
     */
    private TextView desc;
    /**
     * 播放按钮
     */
    private TextView playButton;
    /**
     * 箭头
     */
    private ImageView arrow;
    /**
     * 评分
     */
    private TextView score;
    /**
     * 视图容器
     */
    private ViewGroup content;

    /**
     * 取消收藏按钮
     */
    private TextView cancel;

    public UserCollectionVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is registered with ViewBinder as a Releasable before its children exist, so
        // release must cope with views that were never found.
        ViewBinder.getInstance().register(context, this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        icon = (ImageView) findViewById(R.id.activity_collection_video_item_icon);
        title = (TextView) findViewById(R.id.activity_collection_video_item_title);
        info = (TextView) findViewById(R.id.activity_collection_video_item_info);
        desc = (TextView) findViewById(R.id.activity_collection_video_item_desc);
        playButton = (TextView) findViewById(R.id.activity_collection_video_item_play);
        arrow = (ImageView) findViewById(R.id.activity_collection_video_item_arrow);
        score = (TextView) findViewById(R.id.activity_collection_video_item_scroe);
        content = (ViewGroup) findViewById(R.id.activity_collection_video_item_content);
        cancel = (TextView) findViewById(R.id.activity_collection_video_item_cancel);
    }

    /**
     * 更新状态
     */
    protected void updateExpandState(VideoDetailBean data) {
        // hasMore true shows the cancel control and selects the arrow, and false hides cancel with
        // GONE so it takes no space. Cancel and arrow must be found before this runs.
        if (data.hasMore) {
            cancel.setVisibility(VISIBLE);
            arrow.setSelected(true);
        } else {
            cancel.setVisibility(GONE);
            arrow.setSelected(false);
        }
    }

    /**
     * 设置数据
     */
    public void bindData(VideoDetailBean data, VideoCollectionCancelCallback cancelCallback) {
        // 图标
        ImageLoaderUtils.displayImage(data.filePath, icon, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        // 标题
        title.setText(data.iconUrl);
        // 信息
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(data.categoryText)) {
            stringBuffer.append(data.categoryText);
            stringBuffer.append(" | ");
        }
        // Icon clicks open video details with the appId and the iconUrl that is also shown as the
        // title.
        icon.setOnClickListener(new VideoCollectionIconClickListener(this,data));
        // Example: mins 90 with category "Drama" yields "Drama | 90分钟".
        stringBuffer.append(data.mins + "分钟");
        info.setText(stringBuffer);
        // 描述
        desc.setText(data.detailDescription);
        // 播放
        playButton.setOnClickListener(new VideoCollectionPlayClickListener(this,data));
        // 评分
        score.setText(data.grade + "分");
        // 展开
        // 点击事件
        content.setOnClickListener(new VideoCollectionToggleListener(this,data));
        // 更新状态
        updateExpandState(data);
        // 删除收藏
        cancel.setOnClickListener(new VideoCollectionCancelListener(this,cancelCallback));
    }

    @Override
    public void release() {
        icon = null;
        title = null;
        info = null;
        desc = null;
        arrow = null;
        // Listeners are cleared before each reference is dropped, and the null checks let release
        // run again or before inflation.
        if (playButton != null) {
            playButton.setOnClickListener(null);
            playButton = null;
        }
        if (content != null) {
            content.setOnClickListener(null);
            content = null;
        }
        if (cancel != null) {
            cancel.setOnClickListener(null);
            cancel = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
