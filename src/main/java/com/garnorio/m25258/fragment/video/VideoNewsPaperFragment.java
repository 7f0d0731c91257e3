/*
 * Extends the video grid with a newspaper section and a HoverLayout. Through HoverTouchAction,
 * touches reach the list only while the hover layout is expanded, and canPullDown reports whether
 * the list sits at its top. loadData fills the newspaper section before the parent builds the
 * category chips, which may start the first list load.
 */
package com.garnorio.m25258.fragment.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.widget.hover.HoverLayout;
import com.garnorio.pelrorel.widget.hover.HoverLayoutAction;
import com.garnorio.app.R;
import com.garnorio.m25258.widget.NewsPaperLayout;

import java.util.List;

/**
 * 视频专栏
 *
 */
public class VideoNewsPaperFragment extends VideoItemListFragment implements HoverLayoutAction {
    private NewsPaperLayout newsPaperLayout;
    private List newsPaperBeans;
    HoverLayout hoverLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_item_child_all;
    }

    @Override
    protected int clearHandler() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        newsPaperLayout = (NewsPaperLayout) rootView.findViewById(R.id.layout_newspaper);
        hoverLayout = (HoverLayout) rootView.findViewById(R.id.activity_hover_layout);
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setOnTouchAction(new HoverTouchAction(this));
    }

    @Override
    protected void onBeforeRelease() {
        if (recyclerView != null) {
            // The touch gate is detached before the list reference is dropped.
            recyclerView.setOnTouchAction(null);
            recyclerView = null;
        }
    }


    @Override
    protected void loadData(Context context) {
        // setEntityNewsPaperBeans must have been called before this for the section to get its
        // data, since the stored list is handed straight over.
        hoverLayout.setHoverLayoutAction(this);
        // 设置专栏信息
        newsPaperLayout.setNewsPaperBean(newsPaperBeans);
        super.loadData(context);
    }

    @Override
    public boolean canPullDown() {
        if (recyclerView != null) {
            View childAt = recyclerView.getChildAt(0);
            if (childAt != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // True when the first child's top, minus its top margin and the divider height,
                // equals the top padding; e.g. padding 7, margin 0 and divider 2 need a top of 9.
                // With no list or no child it returns true.
                return childAt.getTop() - layoutParams.topMargin - recyclerView.getDividerHeight() == recyclerView.getPaddingTop();
            }
        }
        return true;
    }

    @Override
    public void onScrolled(int i, int i1) {

    }

    public void setEntityNewsPaperBeans(List newsPaperBeans) {
        this.newsPaperBeans = newsPaperBeans;
    }

}
