/*
 * Stand-in for QQ Connect's com.tencent.tauth.Tencent (the QQ SDK is not served by any registry).
 * It answers as when QQ is not installed: sign-in and share report an error through the listener
 * (posted to the main thread, as the real flow answers later), no one is signed in, and no result
 * intent is ever one of its own.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tencent {
    private static final String TAG = "Tencent";
    /** Error code reported for every sign-in or share request. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Log.i(TAG, "login(" + appId + ", " + scope + "): QQ is not installed");
        reportNotInstalled(listener, "login");
        return ERROR_QQ_NOT_INSTALLED;
    }

    /**
     * An empty body here; QQ Connect's logout clears the stored sign-in.
     */
    public void logout(Context context) {
    }

    /**
     * Always null here, unlike QQ Connect's Tencent, which returns the signed-in user's open id.
     */
    public String getOpenId() {
        return null;
    }

    public QQToken getQQToken() {
        return new QQToken(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ(" + appId + "): QQ is not installed");
        reportNotInstalled(listener, "share");
    }

    /** No QQ screen was ever started, so no intent carries a QQ result: nothing is reported. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void reportNotInstalled(final IUiListener listener, final String what) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", what));
            }
        });
    }
}
