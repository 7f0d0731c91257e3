/*
 * Shows the user's apk download tasks in two stacked containers, one for unfinished tasks and one
 * for completed tasks, both filled from DownloadDao when data loads. After that first fill it
 * registers with DownloadManager. Start, cancel and end events are each wrapped in a runnable that
 * adds, moves or removes the matching item view and then recomputes hasDownloading and
 * hasFinished. Those two flags decide which containers are visible, show the bottom line only when
 * both lists have items, and show the empty message when neither does. Item views report their
 * size changes through onLayoutChanged so the scroll position can be adjusted.
 */
package com.garnorio.m25258.download;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.garnorio.pelrorel.fragment.LoadingFragment;
import com.garnorio.pelrorel.listener.LayoutListener;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.database.DownloadDao;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadListener;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.app.widget.user.UserAppDownItemLayout;

import java.util.List;

/**
 * 应用下载
 *
 */
public class AppDownFragment extends LoadingFragment implements
        LayoutListener,
        DownloadListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_down_layout;
    }

    @Override
    public int clearHandler() {
        return R.id.activity_app_down_layout;
    }

    /**
     * currentMenuItem is static, so it is shared by every item layout. If one item's menu is
     * expanded, the back press only collapses it and is consumed. Otherwise the base class handles
     * the back press.
     */
    @Override
    public boolean handleBackPressed() {
        //判断是否展开
        if (UserAppDownItemLayout.currentMenuItem != null) {
            //关闭展开项
            UserAppDownItemLayout.currentMenuItem.showMenu(false);
            UserAppDownItemLayout.currentMenuItem = null;
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    protected void releaseViews() {
        // The listener is removed before the containers are emptied, so later download events no
        // longer queue runnables that would act on these views.
        DownloadManager.getInstance(this.context).removeListener(this);
        if (downloadingContainer != null) {
            this.downloadingContainer.removeAllViews();
            this.downloadingContainer = null;
        }
        if (finishedContainer != null) {
            this.finishedContainer.removeAllViews();
            this.finishedContainer = null;
        }
        this.bottomLine = null;
    }

    private ScrollView scrollView;
    /**
     * 下载中的内容容器
     */
    ViewGroup downloadingContainer;
    /**
     * 下载完成的内容容器
     */
    ViewGroup finishedContainer;
    /**
     * 底部分割线
     */
    private View bottomLine;

    /**
     * 是否有正在下载的任务
     */
    boolean hasDownloading;
    /**
     * 是否有下载完成的任务
     */
    boolean hasFinished;

    /**
     * Child counts recorded in initViews, before any task item is added. They serve as the
     * baseline in the runnables: a container counts as having tasks only when it holds more
     * children than this. For example, a baseline of 1 with two items added gives 3 > 1; removing
     * both gives 1 > 1, which is false.
     */
    int downloadingCount;
    int finishedCount;


    /**
     * Called by item layouts registered in addItem.
     */
    @Override
    public void onLayoutChanged(int l, int t, int r, int b, int oT, int oB) {
        if (scrollView != null) {
            Rect rect = new Rect();
            scrollView.getGlobalVisibleRect(rect);

            // 获取当前高度
            int lastHeight = b - t;
            // The difference is oB minus the new height b - t. For example, t=100, b=500 and
            // oB=450 give a height of 400 and i=50, so the view scrolls down 50 pixels. This
            // happens only when b matches the bottom of the scroll view's visible rectangle.
            int i = oB - lastHeight;
            if (b == rect.bottom) {
                if (i > 0) {
                    //向下滚动
                    scrollView.scrollBy(0, i);
                }
            }
        }
    }

    @Override
    protected void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.activity_app_down_layout);
        downloadingContainer = (ViewGroup) view.findViewById(R.id.activity_app_down_layout_ing);
        finishedContainer = (ViewGroup) view.findViewById(R.id.activity_app_down_layout_ed);
        bottomLine = view.findViewById(R.id.layout_line_large_bottom);

        // Taken here, before loadData adds items, so these counts only cover children that come
        // from the layout file itself.
        downloadingCount = downloadingContainer.getChildCount();
        finishedCount = finishedContainer.getChildCount();
    }

    /**
     * 根据状态判断是否显示空布局
     */
    final void refreshEmptyState() {
        // 如果两个都没有数据， 显示空视图，否则隐藏
        if (!hasDownloading && !hasFinished) {
            // Reached only when both flags are false. Any task in either list hides the loading
            // state instead.
            showMessage(getString(R.string.nodata_down));
        } else {
            hideLoading();
        }
    }

    /**
     * 更新视图显隐
     */
    final void updateVisibility() {
        if (downloadingContainer != null) {
            downloadingContainer.setVisibility(hasDownloading ? View.VISIBLE : View.GONE);
        }
        if (finishedContainer != null) {
            finishedContainer.setVisibility(hasFinished ? View.VISIBLE : View.GONE);
        }
        if (hasFinished && !hasDownloading) {
        }
        // The divider between the two lists only makes sense when both are shown.
        boolean showLower = hasFinished && hasDownloading;
        if (bottomLine != null) {
            bottomLine.setVisibility(showLower ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The item is found through findItemView, so the match is made by download URL and not by
     * object identity.
     */
    void removeItem(ViewGroup parent, DownloadInfo info) {
        View item = findItemView(parent, info);
        parent.removeView(item);
    }

    /**
     * Each item gets this fragment as its size-change listener, which is how onLayoutChanged gets
     * called.
     */
    void addItem(DownloadInfo downloadInfo, ViewGroup parent) {
        UserAppDownItemLayout itemLayout = (UserAppDownItemLayout) ViewUtil.inflateLayout(context, R.layout.activity_app_down_manage_item);
        itemLayout.setDownloadFileBean(downloadInfo);
        itemLayout.setOnLayoutSizeChange(this);
        parent.addView(itemLayout);
    }

    /**
     * Returns whether anything was added. Both a null list and an empty list give false, and that
     * result becomes the initial hasDownloading or hasFinished.
     */
    private boolean addItems(List<DownloadInfo> downloadInfoList, ViewGroup parent) {
        if (downloadInfoList != null && !downloadInfoList.isEmpty()) {
            int size = downloadInfoList.size();
            for (int i = 0; i < size; i++) {
                DownloadInfo downloadInfo = downloadInfoList.get(i);
                addItem(downloadInfo, parent);
            }
            return true;
        }
        return false;
    }


    /**
     * A linear scan that skips children that are not UserAppDownItemLayout, such as layout-defined
     * headers. It returns the first item whose acceptsTask accepts info.downloadUrl, or null when
     * no item matches.
     */
    View findItemView(ViewGroup parent, DownloadInfo info) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof UserAppDownItemLayout) {
                UserAppDownItemLayout layout = (UserAppDownItemLayout) view;
                if (layout.acceptsTask(info.downloadUrl)) {
                    return layout;
                }
            }
        }
        return null;
    }

    /**
     * Both lists are filled before the listener is added, so later events work on containers that
     * are already populated. DownloadStartRunnable checks for an existing item, so a task already
     * listed is not added a second time.
     */
    @Override
    public void loadData(Context context) {
        //先请求再添加监听
        List<DownloadInfo> downloadInfoList1 = DownloadDao.queryUnfinished(this.context, "apk");
        hasDownloading = addItems(downloadInfoList1, downloadingContainer);
        List<DownloadInfo> downloadInfoList2 = DownloadDao.queryCompleted(this.context, "apk");
        hasFinished = addItems(downloadInfoList2, finishedContainer);
        updateVisibility();
        //添加监听
        DownloadManager.getInstance(this.context).addListener(this);

        refreshEmptyState();
    }

    /**
     * Each handled event is posted instead of applied inside the listener call, so the view
     * changes run later through the fragment's post method. Wait, pause, progress and error events
     * change nothing here.
     */
    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        post(new DownloadStartRunnable(this, downloadInfo));
    }

    @Override
    public void onDownloadWait(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadCanceled(DownloadInfo downloadInfo) {
        post(new DownloadCancelRunnable(this, downloadInfo));
    }

    @Override
    public void onDownloadPaused(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadError(DownloadInfo info, String error) {

    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadInfo) {
        post(new DownloadFinishRunnable(this, downloadInfo));
    }

    /**
     * Every task is accepted here. Filtering to the "apk" file type happens in each runnable.
     */
    @Override
    public boolean acceptsTask(String s) {
        return true;
    }


}
