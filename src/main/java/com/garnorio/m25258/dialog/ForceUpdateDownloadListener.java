/*
 * Mirrors download events for the update URL into the forced update dialog's progress bar, size
 * text and percentage. Start, wait, progress and end all redraw the same views. Error and end
 * unregister the listener, and error also hides the progress area so the user can press update
 * again.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.community.util.CommonUtils;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadListener;

/**
 * 强制更新下载回调
 */

class ForceUpdateDownloadListener implements DownloadListener {

    final ForceUpdateDialog dialog;

    ForceUpdateDownloadListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    private void updateProgress(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            // Byte counts are cast to int here, so the bar assumes sizes within Integer.MAX_VALUE.
            dialog.progressBar.setProgress((int) downloadInfo.currentBytes);
            dialog.progressBar.setMax((int) downloadInfo.totalBytes);
            dialog.sizeText.setText(CommonUtils.formatFileSize(downloadInfo.currentBytes) + "/"
                    + CommonUtils.formatFileSize(downloadInfo.totalBytes));
            // Long math gives whole percents: 3,000,000 of 12,000,000 bytes shows 25%, and a
            // totalBytes of 0 shows 0% instead of dividing by zero.
            dialog.pointText.setText((downloadInfo.totalBytes > 0
                    ? downloadInfo.currentBytes * 100L / downloadInfo.totalBytes : 0) + "%");
        }
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        updateProgress(downloadInfo);
    }

    @Override
    public boolean acceptsTask(String downloadUrl) {
        // Returns false after dismiss, because dismiss nulls appInfo.
        return dialog.appInfo != null && dialog.appInfo.downloadUrl.equals(downloadUrl);
    }

    @Override
    public void onDownloadWait(DownloadInfo downloadInfo) {
        updateProgress(downloadInfo);
    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadInfo) {
        updateProgress(downloadInfo);
    }

    @Override
    public void onDownloadError(DownloadInfo downloadInfo, String reason) {
        dialog.removeDownloadListener();
        // Skipped when the dialog was already dismissed, since its views have been cleared.
        if(dialog.appInfo != null){
            dialog.progressLayout.setVisibility(View.GONE);
            ToastUtils.showToast(dialog.context, R.string.toast_common_retry);
        }
    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadInfo) {
        updateProgress(downloadInfo);
        dialog.removeDownloadListener();
    }

    @Override
    public void onDownloadPaused(DownloadInfo downloadInfo) {
        //do nothing
    }

    @Override
    public void onDownloadCanceled(DownloadInfo downloadInfo) {
        //do nothing
    }
}
