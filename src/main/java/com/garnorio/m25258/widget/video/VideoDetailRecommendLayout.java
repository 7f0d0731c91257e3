/*
 * Shows the recommended-videos section under the video details: after inflation it sets the
 * section title and finds a CustomGridLayout, and setEntityVideoListItemBeans inflates one
 * VideoVerticalLayout per CoverVideoBean into that grid, each with its own
 * RecommendItemClickListener. A null or empty list hides the whole section instead.
 */
package com.garnorio.m25258.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.article.CoverVideoBean;

import java.util.List;

/**
 * 视频详情下猜你喜欢布局
 */
public class VideoDetailRecommendLayout extends LinearLayout {

    public VideoDetailRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 小标题布局
     */
    private TextView titleText;
    /**
     * 容器
     */
    private CustomGridLayout gridLayout;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.layout_fragment_item_title);
        // The title text comes from a string resource, so it is fixed at inflation and does not
        // depend on the data.
        titleText.setText(getResources().getString(R.string.text_video_recommend));
        gridLayout = (CustomGridLayout) findViewById(R.id.activity_video_detail_recommend_content);
    }

    /**
     * 设置数据
     */
    public void setEntityVideoListItemBeans(List data) {
        // Tiles are appended to whatever the grid already holds; each element of the raw List is
        // cast to CoverVideoBean.
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                CoverVideoBean entityVideoListItemBean = (CoverVideoBean) data.get(i);
                // The root of fragment_home_item is cast to VideoVerticalLayout, so that layout
                // must use this class as its root view.
                VideoVerticalLayout item = (VideoVerticalLayout) ViewUtil.inflate(getContext(), R.layout.fragment_home_item);
                // setInfo uses portrait mode, so the description passed here is hidden and the
                // title is centred.
                item.setInfo(entityVideoListItemBean.filePath, entityVideoListItemBean.iconUrl, entityVideoListItemBean.detailDescription);
                item.setOnClickListener(new RecommendItemClickListener(this, entityVideoListItemBean));
                gridLayout.addView(item);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
