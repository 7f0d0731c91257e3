/*
 * Delivers a canceled callback to a DownloadTask's listener on the handler; it checks for a null
 * listener itself because notifyCanceled posts it even when no listener is set.
 */
package com.garnorio.m25258.download2;

 class CanceledNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    CanceledNotifier(DownloadTask downloadtask, DownloadInfo apptask) {
        downloadTask = downloadtask;
        task = apptask;
    }

    @Override
    public void run() {
        if(downloadTask.listener != null)
            downloadTask.listener.onDownloadCanceled(task);
    }
}
