package com.garnorio.m25258.notice;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one registry of install-notice actions (AppNoticeManager is the same registry): each
 * notice screen reports onNoticeClosed, and every registered action hears onDone.
 */
public class NoticeManager {
    private static NoticeManager instance;

    private final CopyOnWriteArrayList<OnAppNoticeInstallAction> actions = new CopyOnWriteArrayList<OnAppNoticeInstallAction>();

    protected NoticeManager() {
    }

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public void addOnAppNoticeInstallAction(OnAppNoticeInstallAction action) {
        actions.addIfAbsent(action);
    }

    public void removeOnAppNoticeInstallAction(OnAppNoticeInstallAction action) {
        actions.remove(action);
    }

    public void onNoticeClosed() {
        for (OnAppNoticeInstallAction action : actions) {
            action.onDone();
        }
    }
}
