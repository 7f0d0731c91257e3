package com.garnorio.m25258.notice;

/**
 * Told when an install notice screen has closed, so the APKs queued meanwhile can be installed.
 */
public interface OnAppNoticeInstallAction {
    void onDone();
}
