/*
 * Turns DownloadListener events into calls on DownloadNotificationManager. Downloads whose
 * fileType is "apk" go to gameNotifier and all others go to videoNotifier. Each event with a null
 * DownloadInfo is dropped. Wait events do nothing, and acceptsTask returns true for every task
 * name.
 */
package com.garnorio.m25258.notification;

import android.os.Message;

import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadListener;

/**
 * Forwards download events to the owner's notifiers as Messages. what=0 is progress, what=1 is
 * cancel or pause, what=2 is error and what=3 is end. Start events go straight to the owner instead.
 */
class DownloadNotifyListener implements DownloadListener {
    /**
     * The notifier fields are read on each event, so notifiers set on the owner after this
     * listener was built are still used.
     */
    final DownloadNotificationManager owner;

    DownloadNotifyListener(DownloadNotificationManager downloadnotificationmanager)
    {
        owner = downloadnotificationmanager;
    }

    /**
     * A message is dropped without any report when the notifier for its file kind is null.
     */
    public void notifyMessage(DownloadInfo downloadinfo, Message message)
    {
        if(!isApk(downloadinfo))
        {
            if(owner.videoNotifier != null)
                owner.videoNotifier.notifyDataChange(message);
        } else
        if(owner.gameNotifier != null)
        {
            owner.gameNotifier.notifyDataChange(message);
        }
    }

    @Override
    public boolean acceptsTask(String s)
    {
        return true;
    }

    public boolean isApk(DownloadInfo downloadinfo)
    {
        // Uses an exact, case-sensitive match; a null fileType counts as not an APK.
        if("apk".equals(downloadinfo.fileType))
            return true;
        else
            return false;
    }

    @Override
    public void onDownloadCanceled(DownloadInfo downloadinfo)
    {
        if(downloadinfo != null)
        {
            Message message = new Message();
            // Cancel and pause both send what=1, so the receiver cannot tell them apart by the
            // code alone.
            message.what = 1;
            message.obj = downloadinfo;
            notifyMessage(downloadinfo, message);
        }
    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadinfo)
    {
        if(downloadinfo != null)
        {
            Message message = new Message();
            message.what = 3;
            message.obj = downloadinfo;
            notifyMessage(downloadinfo, message);
        }
    }

    @Override
    public void onDownloadError(DownloadInfo downloadinfo, String s)
    {
        if(downloadinfo != null)
        {
            // The error text is written into the shared DownloadInfo's reserve field before
            // sending, and the receiver reads it from message.obj.
            downloadinfo.reserve = s;
            Message message = new Message();
            message.what = 2;
            message.obj = downloadinfo;
            notifyMessage(downloadinfo, message);
        }
    }

    @Override
    public void onDownloadPaused(DownloadInfo downloadinfo)
    {
        if(downloadinfo != null)
        {
            Message message = new Message();
            message.what = 1;
            message.obj = downloadinfo;
            notifyMessage(downloadinfo, message);
        }
    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadinfo)
    {
        if(downloadinfo != null)
        {
            Message message = new Message();
            message.what = 0;
            message.obj = downloadinfo;
            notifyMessage(downloadinfo, message);
        }
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadinfo)
    {
        if(downloadinfo != null)
        {
            if(isApk(downloadinfo))
            {
                owner.onApkDownloadStart(downloadinfo);
                // Returning here keeps an APK start from also reaching onVideoDownloadStart.
                return;
            }
            owner.onVideoDownloadStart(downloadinfo);
        }
    }

    @Override
    public void onDownloadWait(DownloadInfo downloadinfo)
    {
    }
}
