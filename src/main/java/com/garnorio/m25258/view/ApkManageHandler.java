/*
 * Forwards each message delivered on its looper to an ApkManageTitilView. The view is held only
 * weakly, so a queued message does not keep it alive, and messages that arrive after it is
 * collected are dropped.
 */
package com.garnorio.m25258.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * apk管理中控件的handler
 */
class ApkManageHandler extends Handler {

    private WeakReference viewRef;

    public ApkManageHandler(ApkManageTitilView view) {
        super();
        viewRef = new WeakReference(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (viewRef != null && viewRef.get() != null) {
            ((ApkManageTitilView) viewRef.get()).handleMessage(msg);
        }
    }
}
