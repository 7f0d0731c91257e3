/*
 * Gives each fragment a WeakHandler created in initHandler, and routes every post, send and remove
 * call through HandlerUtils. The post and plain send methods are just the delayed forms with a
 * delay of 0. releaseResources is final: it removes pending callbacks and messages before calling
 * the subclass hook onReleaseResources. Calls made before initHandler or after release hand
 * HandlerUtils a null handler.
 */
package com.garnorio.pelrorel.fragment;

import android.os.Handler;
import android.os.Message;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

import java.io.IOException;

/**
 * 对Handler进行单独的管理
 */
public abstract class BaseHandlerFragment extends BaseInteractiveFragment {

    private Handler handler;

    /**
     * Pending work is removed before the reference is dropped. The private scope keeps it apart
     * from LoadingFragment's method of the same name.
     */
    private final void clearHandler() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
    }

    @Override
    protected void initHandler() {
        super.initHandler();
        handler = new WeakHandler(this);
    }

    @Override
    protected final void releaseResources() {
        clearHandler();
        onReleaseResources();
    }

    protected abstract void onReleaseResources();

    public final void post(Runnable r) {
        postDelayed(r, 0);
    }

    public final Message obtainMessage(int what, int arg1, int arg2) {
        return HandlerUtils.obtainMessage(what, arg1, arg2);
    }

    public final void removeCallbacks(Runnable r) {
        HandlerUtils.removeRunnable(handler, r);
    }

    public final void removeMessages(int what) {
        HandlerUtils.removeMessages(handler, what);
    }

    public final void postDelayed(Runnable r, long delayed) {
        HandlerUtils.postRunnableDelayed(handler, r, delayed);
    }

    public final void sendEmptyMessage(int what) {
        sendEmptyMessageDelayed(what, 0);
    }

    public final void sendMessage(Message msg) {
        sendMessageDelayed(msg, 0);
    }

    public final void sendEmptyMessageDelayed(int what, long delayed) {
        HandlerUtils.sendEmptyMessageDelayed(handler, what, delayed);
    }

    public final void sendMessageDelayed(Message msg, long delayed) {
        HandlerUtils.sendMessageDelayed(handler, msg, delayed);
    }

    protected void handleMessage(Message msg) throws IOException {

    }
}
