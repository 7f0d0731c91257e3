package com.garnorio.m25258.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single shared registry that passes root-install events to every RootInstallObserver. The
 * events come from RootInstallTask's worker thread; observers post to their own handler.
 */
public class RootInstallManager {
    private static RootInstallManager instance = null;

    private final CopyOnWriteArrayList<RootInstallObserver> observers = new CopyOnWriteArrayList<RootInstallObserver>();

    private RootInstallManager() {
    }

    public static synchronized RootInstallManager getInstance() {
        if (instance == null) {
            instance = new RootInstallManager();
        }
        return instance;
    }

    public void addOnRootInstallAction(RootInstallObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void removeOnRootInstallAction(RootInstallObserver observer) {
        observers.remove(observer);
    }

    public void onRootInstallStart(String packageName) {
        for (RootInstallObserver observer : observers) {
            try {
                observer.onRootInstallStart(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRootInstallFail(String packageName) {
        for (RootInstallObserver observer : observers) {
            try {
                observer.onRootInstallFail(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRootInstallFinish(String packageName) {
        for (RootInstallObserver observer : observers) {
            try {
                observer.onRootInstallFinish(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
