/*
 * Finishes a requested pause on the handler's thread: it calls the pause callback's onCancelled,
 * then reports the pause if a listener exists. It is posted only when pauseControl is non-null.
 */
package com.garnorio.m25258.download2;

 class PausingNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    PausingNotifier(DownloadTask download1, DownloadInfo apptask) {
        downloadTask = download1;
        task = apptask;
    }

    @Override
    public void run() {
        downloadTask.pauseControl.onCancelled();
        if(downloadTask.listener != null)
            downloadTask.listener.onDownloadPaused(task);
    }
}
