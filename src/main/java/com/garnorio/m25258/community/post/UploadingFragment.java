/*
 * Lists the user's in-progress uploads in a scrolling grid. loadData starts LoadUploadsTask on a
 * new thread. Each upload event from UploadTaskManager is wrapped in a runnable carrying the task
 * number and passed to post rather than handled inline. These events cover progress, pause,
 * cancel, failure, finish and each stage start. releaseViews unregisters from UploadTaskManager,
 * then clears uploadingList and empties gridLayout.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.pelrorel.fragment.LoadingFragment;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.m25258.community.upload.UploadListener;
import com.garnorio.m25258.community.upload.UploadTaskManager;
import com.garnorio.m25258.community.widget.user.UploadingCallback;

import java.util.List;

public class UploadingFragment extends LoadingFragment implements UploadListener, UploadingCallback {
    List uploadingList;
    private ScrollView scrollView;

    /**
     * 检查空
     */
    final void checkEmpty() {
        // Shows the empty message only when the list exists and is empty; a null list, before
        // loading or after release, shows nothing.
        if (uploadingList != null && uploadingList.isEmpty()) {
            showMessage("");
        }
    }

    /**
     * 取消上传
     */
    final void onCancelUpload() {
        checkEmpty();
        ToastUtils.showLongToast(context, "视频取消上传");
    }

    CustomGridLayout gridLayout;

    /**
     * Returns the id of the ScrollView, the same id that initViews looks up.
     */
    @Override
    protected int clearHandler() {
        return CommunityIdRes.fragment_user_uploading;
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_user_uploading;
    }

    @Override
    protected void initViews(View view) {
        this.scrollView = (ScrollView) view.findViewById(CommunityIdRes.fragment_user_uploading);
        this.gridLayout = (CustomGridLayout) view.findViewById(CommunityIdRes.fragment_user_uploading_content);
    }


    @Override
    public void onFailed(int i) {
        post(new UploadFailedRunnable(this, i));
    }

    @Override
    public void onPostSucceed(int i) {
        post(new UploadCompleteRunnable(this, i));
    }

    @Override
    public void onPreCheckResource(int i) {
        post(new CheckResourceRunnable(this, i));
    }

    @Override
    public void onPrePostForm(int i) {
        post(new FormUploadRunnable(this, i));
    }

    @Override
    public void onPreUploadPict(int i) {
        post(new UploadWaitingRunnable(this, i));
    }

    @Override
    public void onStartVideoUpload(int i) {
        post(new UploadInitRunnable(this, i));
    }

    @Override
    public void onUploadingCancel(int i) {
        post(new RemoveUploadRunnable(this, i));
    }

    @Override
    public void onVideoUploadDone(int i) {
        post(new UploadFinishedRunnable(this, i));
    }

    /**
     * Scrolls the content up by the height lost when the layout shrinks while its bottom matches
     * the visible bottom. For example, oldT 1200, t 0 and b 900 give 1200 - 900 = 300. If
     * visibleRect.bottom is also 900, the view scrolls by 300. A zero or negative change does
     * nothing.
     */
    @Override
    public void onLayoutChanged(int l, int t, int r, int b, int oldL, int oldT) {
        if (this.scrollView != null) {
            Rect visibleRect = new Rect();
            this.scrollView.getGlobalVisibleRect(visibleRect);
            //高度变化量
            int keyboardHeight = oldT - (b - t);
            //布局底边是否与可见区域底边重合
            boolean keyboardVisible = b == visibleRect.bottom;
            if (keyboardVisible && keyboardHeight > 0) {
                this.scrollView.scrollBy(0, keyboardHeight);
            }
        }
    }

    /**
     * Unregisters from UploadTaskManager before dropping the list and emptying the grid.
     */
    @Override
    protected void releaseViews() {
        UploadTaskManager.getInstance(this.context).removeListener(this);
        this.uploadingList = null;
        if (this.gridLayout != null) {
            this.gridLayout.removeAllViews();
            this.gridLayout = null;
        }
    }

    @Override
    public void onTaskRemoved(int seqNo, boolean paused) {
        post(new UploadPauseRunnable(this, paused, seqNo));
    }


    @Override
    public void onProgress(final int uploadId, final long uploadSize) {
        post(new UploadProgressRunnable(this, uploadId, uploadSize));
    }

    /**
     * 上传列表已加入界面：结束加载状态并重新布局
     */
    final void refreshLayout() {
        hideLoading();
        // gridLayout is null after releaseViews, so a later call only hides loading.
        if (this.gridLayout != null) {
            this.gridLayout.requestLayout();
        }
    }

    /**
     * Shows the no-uploads text whatever string is passed, which is why checkEmpty can pass an
     * empty string.
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(getString(StringRes.nodata_user_post_uploading));
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // LoadUploadsTask runs on its own new thread, so loadData returns at once.
        new Thread(new LoadUploadsTask(this)).start();
    }
}
