/*
 * Sets up crash reporting and analytics when the process starts, and offers static helpers that
 * send click, download and page-lifecycle events to TCAgent. onCreate stores the instance and a
 * main-thread Handler in statics. getInstance, getMainHandler and every tracking helper depend on
 * that assignment, because the helpers pass instance as the context. Subclasses supply both app
 * ids through the abstract getters.
 */
package com.garnorio.pelrorel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.garnorio.pelrorel.util.ChannelManager;
import com.garnorio.pelrorel.util.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseApplication extends Application {

    public static BaseApplication instance;
    protected static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A Handler built with no Looper binds to the calling thread's looper. onCreate runs on
        // the main thread, so this handler posts to the UI thread.
        mainHandler = new Handler();
        CrashHandler.getInstance().init(this);

        // getBuglyAppId and getChannelAppId are called from here, inside super.onCreate. A
        // subclass must therefore have its ids ready before it calls super.
        CrashReport.initCrashReport(getApplicationContext(), getBuglyAppId(), false);
        TCAgent.init(this, getChannelAppId(), ChannelManager.getInstance(this).getChannel());
        TCAgent.setReportUncaughtExceptions(true);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    protected abstract String getChannelAppId();

    protected abstract String getBuglyAppId();

    public static void LOG(String msg) {
    }

    /**
     * A null or empty eventId is dropped. An idx above 0 adds a label: idx 3 sends "click_3". An
     * idx of 0 or below sends a null label, which is what onEventClick does.
     */
    public static void trackClick( String eventId, int idx) {
        if (!TextUtils.isEmpty(eventId)) {
            String v = null;
            if (idx > 0) {
                v = "click_" + idx;
            }
            LOG(eventId + "  " + v);
            TCAgent.onEvent(instance, eventId, v);
        }
    }

    /**
     * Same scheme as trackClick with a "down_" prefix, so idx 2 sends "down_2". The eventId is
     * passed on exactly as given.
     */
    public static void trackDown( String eventId, int idx) {
        String v = null;
        if (idx > 0) {
            v = "down_" + idx;
        }
        LOG(eventId + "  " + v);
        TCAgent.onEvent(instance, eventId, v);
    }

    public static void onEventClick(String key) {
        trackClick(key, 0);
    }

    public static void onEventDown(String key) {
        trackDown(key, 0);
    }

    /**
     * The page name is the fragment's simple class name, and it must match the one sent by
     * onPageStart. The host activity serves as the context.
     */
    public static void onPageEnd(Fragment fragment) {
        TCAgent.onPageEnd(fragment.getActivity(), fragment.getClass().getSimpleName());
    }

    public static void onPageStart(Fragment fragment) {
        TCAgent.onPageStart(fragment.getActivity(), fragment.getClass().getSimpleName());
    }

    /**
     * Ends the activity session and its page under the activity's simple class name; onResume
     * opens both in the same way.
     */
    public static void onPause(Activity activity) {
        TCAgent.onPause(activity);
        TCAgent.onPageEnd(activity, activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        TCAgent.onResume(activity);
        TCAgent.onPageStart(activity, activity.getClass().getSimpleName());
    }
}
