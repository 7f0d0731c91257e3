/*
 * Shows mp4 downloads in two sections, unfinished and completed, read from DownloadDao in loadData
 * and then kept current by DownloadManager callbacks. The cancel and end callbacks post runnables
 * that remove or move UserVideoDownItemLayout rows and then recompute hasDownloading and
 * hasFinished. updateVisibility and updateEmptyView turn those flags into section visibility and
 * the empty message. The child counts recorded in initViews are the baseline of non-row children,
 * so a flag is true only while the container holds more children than that.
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
import com.garnorio.app.widget.user.UserVideoDownItemLayout;

import java.util.List;

/**
 * 视频下载管理类
 *
 */
public class DownloadManageFragment extends LoadingFragment implements LayoutListener, DownloadListener {

    private ScrollView scrollView;
    ViewGroup downloadingContainer;// 下载中
    ViewGroup finishedContainer;// 下载完成
    private View lineView;

    boolean hasDownloading;// 是否有下载中的数据
    boolean hasFinished;// 是否有下载完成的数据

    /**
     * Children already in the layout before any row is added, taken in initViews; e.g. if a
     * container starts with 1 child, holding 1 child means it has no download rows.
     */
    int downloadingCount;// 下载中的view数量
    int finishedCount;// 下载完成的view数量


    /**
     * Shows the no-downloads message only when both flags are false; otherwise hides the loading
     * view.
     */
    final void updateEmptyView() {
        if (!hasDownloading && !hasFinished) {
            showMessage(getString(R.string.nodata_down));
        } else {
            hideLoading();
        }
    }

    final void updateVisibility() {
        if (downloadingContainer != null) {
            downloadingContainer.setVisibility(hasDownloading ? View.VISIBLE : View.GONE);
        }
        if (finishedContainer != null) {
            finishedContainer.setVisibility(hasFinished ? View.VISIBLE : View.GONE);
        }
        // The divider line is shown only when both sections have rows; every other combination
        // hides it.
        boolean visible = false;
        if (hasFinished && ! hasDownloading){
            visible = false;
        }
        if (hasFinished && hasDownloading){
            visible = true;
        }
        if (lineView != null){
            lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 从指定父布局中移除对应的布局
     *
     * @param parent       父布局
     * @param downloadInfo 之前的数据
     */
    void removeDownloadItem(ViewGroup parent, DownloadInfo downloadInfo) {
        View view = findItemView(parent, downloadInfo);
        if (view != null) {
            parent.removeView(view);
        }
    }

    /**
     * Returns true only for a non-null, non-empty list; each element is cast to DownloadInfo and
     * appended as a row to group.
     */
    private boolean addDownloadItems(List dataList, ViewGroup group) {
        boolean flag = false;
        if (dataList != null && !dataList.isEmpty()) {
            flag = true;
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                DownloadInfo downloadInfo = (DownloadInfo) dataList.get(i);
                addDownloadItem(downloadInfo, group);
            }
        }
        return flag;
    }

    /**
     * 添加数据
     */
    void addDownloadItem(DownloadInfo downloadInfo, ViewGroup group) {
        // Each row registers this fragment as its layout listener, so its size changes reach
        // onLayoutChanged.
        UserVideoDownItemLayout mItem = (UserVideoDownItemLayout) ViewUtil.inflate(context, R.layout.activity_video_down_manage_item);
        mItem.setDownloadFileBean(downloadInfo);
        mItem.setOnLayoutSizeChange(this);
        group.addView(mItem);
    }

    /**
     * 判定是否是mp4文件
     */
    boolean isMp4(DownloadInfo entityDownloadFileBean) {
        // Also checks for null, and the runnables touch rows only when this is true.
        return entityDownloadFileBean != null && "mp4".equals(entityDownloadFileBean.fileType);
    }

    /**
     * 在指定父布局中查找对应的布局
     */
    View findItemView(ViewGroup parent, DownloadInfo downloadInfo) {
        // Returns the first row whose acceptsTask matches the task's downloadUrl and skips
        // children of other types; downloadInfo must be non-null.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            if (childAt instanceof UserVideoDownItemLayout) {
                UserVideoDownItemLayout mItem = (UserVideoDownItemLayout) childAt;
                if (mItem.acceptsTask(downloadInfo.downloadUrl)) {
                    return mItem;
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_down_layout;
    }

    @Override
    public int clearHandler() {
        return R.id.activity_app_down_layout;
    }

    @Override
    public boolean onBackPressed() {
        // 当点击返回操作的时候，先判断是否显示着功能布局，是则先隐藏，否则交给父类处理
        boolean hide = false;
        // currentMenuItem is static and shared by all rows. A back press first closes the open
        // menu and is consumed; only with no menu open does the parent handle it.
        if (UserVideoDownItemLayout.currentMenuItem != null) {
            UserVideoDownItemLayout.currentMenuItem.showMenu(false);
            UserVideoDownItemLayout.currentMenuItem = null;
            hide = true;
        }
        if (!hide) {
            hide = super.onBackPressed();
        }
        return hide;
    }

    @Override
    protected void releaseViews() {
        // Unregistered first so no new callbacks post runnables while the containers are emptied
        // and dropped.
        DownloadManager.getInstance(this.context).removeListener(this);
        if (downloadingContainer != null) {
            downloadingContainer.removeAllViews();
            downloadingContainer = null;
        }
        if (finishedContainer != null) {
            finishedContainer.removeAllViews();
            finishedContainer = null;
        }
        lineView = null;
    }

    @Override
    public void onLayoutChanged(int left, int top, int right, int bottom, int oldTop, int oldBottom) {
        if (scrollView != null) {
            // Example: top 100, bottom 400 and oldBottom 500 give height 300 and dy 200. If the
            // scroll view's visible bottom is 400, it scrolls down 200 pixels; when dy is 0 or
            // less nothing moves.
            Rect rect = new Rect();
            scrollView.getGlobalVisibleRect(rect);
            int height = bottom - top;
            int dy = oldBottom - height;
            if (bottom == rect.bottom && dy > 0) {
                scrollView.scrollBy(0, dy);
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.activity_app_down_layout);
        downloadingContainer = (ViewGroup) rootView.findViewById(R.id.activity_app_down_layout_ing);
        finishedContainer = (ViewGroup) rootView.findViewById(R.id.activity_app_down_layout_ed);
        lineView = rootView.findViewById(R.id.layout_line_large_bottom);
        // Taken before any row is added, so these count only the fixed children used as the
        // baseline for the section flags.
        downloadingCount  = downloadingContainer.getChildCount();
        finishedCount  = finishedContainer.getChildCount();
    }

    @Override
    public void loadData(Context context) {
        // Rows are added before the listener registers, so the first callbacks act on filled
        // containers; updateEmptyView runs last, once both flags are known.
        hasDownloading = addDownloadItems(DownloadDao.queryUnfinished(this.context, "mp4"), downloadingContainer);
        hasFinished = addDownloadItems(DownloadDao.queryCompleted(this.context, "mp4"), finishedContainer);
        updateVisibility();
        DownloadManager.getInstance(this.context).addListener(this);
        updateEmptyView();
    }

    @Override
    public void onDownloadCanceled(DownloadInfo downloadInfo) {
        // The view change is not done here; it is wrapped in a runnable and handed to post.
        post(new DownloadCanceledRunnable(this, downloadInfo));
    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadInfo) {
        post(new DownloadEndRunnable(this, downloadInfo));
    }

    /**
     * Error, pause, progress and wait callbacks leave the list unchanged.
     */
    @Override
    public void onDownloadError(DownloadInfo downloadInfo, String s) {

    }

    @Override
    public void onDownloadPaused(DownloadInfo downloadInfo) {
    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadInfo) {
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        post(new VideoDownloadStartRunnable(this, downloadInfo));
    }

    @Override
    public void onDownloadWait(DownloadInfo downloadInfo) {
    }

    @Override
    public boolean acceptsTask(String s) {
        // Every task is accepted; the mp4 filter is applied later inside the posted runnables
        // through isMp4.
        return true;
    }
}
