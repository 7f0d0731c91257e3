/*
 * Shows a three-column grid of videos with a row of sort-option chips above it. loadData builds
 * one chip per option from the bean set by addVideoCategoryChild and selects the default one.
 * Selecting a chip highlights it, stores its id in loadedCategoryId and reloads the list.
 * Scrolling to the bottom requests the next page of 12 with the same type, cateId and category,
 * while requested blocks overlapping page requests until VideoItemLoadCallback finishes.
 */
package com.garnorio.m25258.fragment.video;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.HomeAdapter;
import com.garnorio.m25258.bean.video.SortFilterBean;
import com.garnorio.m25258.request.video.VideoListRequest;
import com.garnorio.m25258.view.TagItemView;

import java.util.List;

/**
 * 标签中的内容列表
 */
public class VideoItemListFragment extends RecyclerFragment {
    /**
     * 当前是否正在加载数据
     */
    boolean requested;
    /**
     * 类型
     */
    private String type = "";
    /**
     * 展示全部的内容
     */
    private boolean isAllItem;
    /**
     * 外层ID
     */
    private String cateId;
    /**
     * 当前列表对应的分类ID
     */
    private String loadedCategoryId = "";
    /**
     * 上次选中的下标
     */
    private int selectedIndex = -1;
    /**
     * 分类数据信息
     */
    private SortFilterBean categoryBean;

    /**
     * 显示分类筛选项
     */
    private LinearLayout categoryLayout;

    @Override
    public void onRetry() {
        // Retries with the category last loaded, which is the empty string until a chip has been
        // selected.
        loadNewDataList(loadedCategoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_item_child;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    protected BeanListAdapter createAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.fragment_video_item_child_category);
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Integer division: if 5dp came to 15px, the padding would be 7px on each side.
        int px = DensityUtils.dpToPx(getContext(), 5) / 2;
        float dpToPx = 2.5f;
        setDividerWidth(dpToPx);
        setDividerHeight(dpToPx);
        recyclerView.setPadding(px, px, px, px);
    }

    /**
     * 添加一个分类
     */
    public void addVideoCategoryChild(SortFilterBean sortFilterBean) {
        this.categoryBean = sortFilterBean;
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // requested is set before the request and reset in VideoItemLoadCallback.onFinish, so
        // repeated bottom events while a page loads do nothing.
        if (!requested) {
            requested = true;
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The page number comes from getPageCount with the page size of 12, and the same 12 is the
        // requested count.
        VideoListRequest listRequest = new VideoListRequest(context,
                type,
                cateId,
                loadedCategoryId,
                getPageCount(12),
                12,
                new VideoItemLoadCallback(this));
        listRequest.setRequestAll(isAllItem);
        listRequest.send();
    }

    @Override
    protected void onBeforeRelease() {
        if (categoryLayout != null) {
            categoryLayout.removeAllViews();
            categoryLayout = null;
        }
        categoryBean = null;
    }

    @Override
    protected void loadData(Context context) {
        // 添加分类数据信息
        List<SortFilterBean> sortFilterBeans = categoryBean.sortOptions;
        TagItemView categoryItemView;
        SortFilterBean sortFilterBean;
        for (int i = 0; i < sortFilterBeans.size(); i++) {
            sortFilterBean = sortFilterBeans.get(i);
            categoryItemView = (TagItemView) ViewUtil.inflate(this.context, R.layout.layout_tag_child_item);
            // 隐藏指示图片
            categoryItemView.setShowFlag(false);
            // 记录数据
            sortFilterBean.flag = categoryLayout.getChildCount();
            categoryLayout.addView(categoryItemView);
            // 填充数据
            categoryItemView.setText(sortFilterBean.name);
            categoryItemView.setOnClickListener(new CategoryClickListener(this,sortFilterBean));
            // 选中默认的分类
            if (i == categoryBean.flag) {
                selectCategory(sortFilterBean);
            }
            // 添加间隔
            if (i != sortFilterBeans.size() - 1) {
                View view = new View(this.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.context, 15), 0);
                view.setLayoutParams(params);
                categoryLayout.addView(view);
            }
        }
    }

    /**
     * 重新加载列表
     *
     * @param loadedCategoryId 列表分类的ID
     */
    public void loadNewDataList(String loadedCategoryId) {
        this.loadedCategoryId = loadedCategoryId;
        // Old items are cleared and scroll paging is removed before the first page of the new
        // category is requested.
        removeScrollListener();
        clearItems();
        notifyDataChanged();
        showLoading();
        VideoListRequest listRequest = new VideoListRequest(context,
                type,
                cateId,
                this.loadedCategoryId,
                getPageCount(12),
                12,
                new RecommendListCallback(this));
        // 判断类型
        listRequest.setRequestAll(isAllItem);
        listRequest.send();
    }

    /**
     * 设置当前的分类id，用于加载对应列表
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * 设置是否请求全部内容
     */
    public void setIsALlItem(boolean isAllItem) {
        this.isAllItem = isAllItem;
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 选择一个分类的时候
     */
    void selectCategory(SortFilterBean sortFilterBean) {
        // Does nothing after onBeforeRelease has dropped categoryLayout; otherwise it reloads even
        // when the same chip is picked again.
        if (categoryLayout != null) {
            // selectedIndex starts at -1, and ViewGroup.getChildAt returns null for an
            // out-of-range index, so the first selection has nothing to deselect.
            View view = categoryLayout.getChildAt(selectedIndex);
            if (view != null) {
                view.setSelected(false);
            }
            selectedIndex = sortFilterBean.flag;
            view = categoryLayout.getChildAt(selectedIndex);
            if (view != null) {
                view.setSelected(true);
            }
            // The option's own id is sent: "1" 最新, "2" 最热, "3" 评分.
            loadNewDataList(sortFilterBean.id);
        }
    }
}
