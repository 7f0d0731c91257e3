/*
 * Process-wide singleton that passes install and uninstall package names to the registered
 * ApkUpdateObservers in the order they were registered. An exception from one observer is printed
 * and the loop continues with the next one. Registering the same observer twice has no effect.
 */
package com.garnorio.m25258.observer;

import java.util.ArrayList;
import java.util.List;

public class ApkUpdateManager {
    private static ApkUpdateManager instance = null;

    private List observers;

    private ApkUpdateManager() {
        this.observers = new ArrayList();
    }

    /**
     * synchronized makes concurrent first calls build a single instance.
     */
    public static synchronized ApkUpdateManager getInstance() {
        if (instance == null) {
            instance = new ApkUpdateManager();
        }
        return instance;
    }

    public void addApkUpdateObserver(ApkUpdateObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void installApp(String packageName) {
        // The size is read on each pass, so an observer added during a callback is also reached in
        // the same loop.
        for (int i = 0; i < observers.size(); i++) {
            try {
                ((ApkUpdateObserver) observers.get(i))
                        .installApp(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeApkUpdateObserver(ApkUpdateObserver observer) {
        // Removing an observer that is not registered does nothing.
        observers.remove(observer);
    }

    public void uninstallApp(String packageName) {
        for (int i = 0; i < this.observers.size(); i++) {
            try {
                ((ApkUpdateObserver) observers.get(i))
                        .uninstallApp(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
