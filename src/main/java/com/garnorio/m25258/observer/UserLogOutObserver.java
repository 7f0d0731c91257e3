package com.garnorio.m25258.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the views that follow the user's logout.
 */
public class UserLogOutObserver {
    private static UserLogOutObserver instance = null;

    private final CopyOnWriteArrayList<EmptyObserver> actions = new CopyOnWriteArrayList<EmptyObserver>();

    private UserLogOutObserver() {
    }

    public static synchronized UserLogOutObserver getInstance() {
        if (instance == null) {
            instance = new UserLogOutObserver();
        }
        return instance;
    }

    public void addUserLogOutObserverAction(EmptyObserver action) {
        actions.addIfAbsent(action);
    }

    public void removeUserLogOutObserverAction(EmptyObserver action) {
        actions.remove(action);
    }
}
