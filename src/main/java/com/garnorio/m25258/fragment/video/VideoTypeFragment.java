/*
 * Shows a row of category tags above a pager with one child fragment per category. Loading runs as
 * a chain: loadData requests categories through CategoryLoadCallback unless they are already
 * loaded, then loadCategories requests the list for adType through CategoryTagsCallback, whose
 * result reaches setupTabs, which builds the tabs. The first tab is a VideoNewsPaperFragment that
 * receives that list. Tag i, its listener and child fragment i share one index, which
 * setFragmentActive relies on to highlight and scroll. setType and setAdType must be set before
 * loading.
 */
package com.garnorio.m25258.fragment.video;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.video.SortFilterBean;
import com.garnorio.m25258.request.comment.AdvListRequest;
import com.garnorio.m25258.request.video.VideoCategoryRequest;
import com.garnorio.m25258.view.TagItemView;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeFragment extends ViewPagerFragment {
    private LinearLayout tagLayout;
    private HorizontalScrollView tagScroll;

    private String type;
    private String adType;

    /**
     * Filled by CategoryLoadCallback with a select-all header at index 0. It is created in
     * onViewCreated, so loading must not start before the view exists.
     */
    List categories;
    /**
     * Set once categories arrive and cleared on error, so a later loadData only requests the tag
     * list again.
     */
    boolean loaded = false;

    void setupTabs(List items) {
        // Each tag is two thirteenths of the screen width in integer pixels; for example, 1080 px
        // gives 2160 / 13 = 166.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 13;
        for (int i = 0; i < categories.size(); i++) {
            SortFilterBean bean = (SortFilterBean) categories.get(i);
            VideoItemListFragment fragment;
            if (i == 0) {
                fragment = new VideoNewsPaperFragment();
                fragment.setIsALlItem(true);
                ((VideoNewsPaperFragment) fragment).setEntityNewsPaperBeans(items);
            } else {
                fragment = new VideoItemListFragment();
            }
            fragment.addVideoCategoryChild(bean);
            fragment.setType(type);
            fragment.setCateId(bean.id);

            addFragment(fragment);
            TagItemView itemView = (TagItemView) ViewUtil.inflate(getContext(), R.layout.layout_tag_item);
            itemView.setWidth(width);
            itemView.setText(bean.name);
            itemView.setOnClickListener(new TagClickListener(this, i));
            itemView.setPadding(DensityUtils.dip2px(getContext(), 7.5f), 0, DensityUtils.dip2px(getContext(), 7.5f), 0);
            tagLayout.addView(itemView);
            if (i == 0) {
                // Selects the first page as soon as its fragment has been added.
                setCurrentFragment(0);
            }
        }
        // The adapter and the offscreen limit are updated once, after all fragments are added.
        notifyAdapterChanged();
        updateOffscreenLimit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_type;
    }

    @Override
    protected int clearHandler() {
        return R.id.fragment_video_type;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void initFragments() {

    }

    @Override
    protected void setFragmentActive(int position, boolean isActive) {
        if (tagLayout != null) {
            View view = tagLayout.getChildAt(position);
            if (view != null) {
                if (isActive) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
        // Activating a page also starts its child's lazy load.
        if (isActive) {
            ((BaseFragment) getCurrentFragment()).lazyLoadData(context);
            // Scrolls so that the tag before the active one sits at the left edge and stays
            // visible; for position 0, getChildAt(-1) returns null and nothing scrolls.
            View view = tagLayout.getChildAt(position - 1);
            if (view != null) {
                tagScroll.scrollTo(view.getLeft(), 0);
            }
        }

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        tagScroll = (HorizontalScrollView) view.findViewById(R.id.fragment_video_category_scrollview);
        tagLayout = (LinearLayout) view.findViewById(R.id.fragment_video_category_parent);
        categories = new ArrayList<SortFilterBean>();
    }

    @Override
    protected void releaseFragments() {
        tagLayout = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (!loaded) {
            new VideoCategoryRequest(getContext(), type, new CategoryLoadCallback(this)).send();
        } else {
            loadCategories();
        }
    }

    final void loadCategories() {
        new AdvListRequest(context, adType, new CategoryTagsCallback(this)).send();
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
