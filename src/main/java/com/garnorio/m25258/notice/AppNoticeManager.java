package com.garnorio.m25258.notice;

/**
 * Another name of NoticeManager: AppNoticeManager.getInstance() is NoticeManager.getInstance(),
 * the same registry.
 */
public final class AppNoticeManager extends NoticeManager {
    private AppNoticeManager() {
    }
}
