package com.garnorio.m25258.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered observers that the user's local data (icon, level) has changed.
 */
public class LocalDataManager {
    private static LocalDataManager instance = null;

    private final CopyOnWriteArrayList<ActionObserver> userInfoObservers = new CopyOnWriteArrayList<ActionObserver>();

    private LocalDataManager() {
    }

    public static synchronized LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    public void addOnUserInfoUpdateAction(ActionObserver observer) {
        userInfoObservers.addIfAbsent(observer);
    }

    public void removeOnUserInfoUpdateAction(ActionObserver observer) {
        userInfoObservers.remove(observer);
    }

    /**
     * Same as notifyUserInfoUpdate.
     */
    public void notifyUserInfoChanged() {
        notifyUserInfoUpdate();
    }

    public void notifyUserInfoUpdate() {
        for (ActionObserver observer : userInfoObservers) {
            observer.onComplete();
        }
    }
}
