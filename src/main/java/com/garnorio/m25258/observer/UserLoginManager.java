/*
 * Process-wide singleton that sends login (true) and logout (false) to each registered
 * LoginObserver. An exception from one observer is printed and the rest are still called.
 * Duplicate registrations are ignored.
 */
package com.garnorio.m25258.observer;

import java.util.ArrayList;
import java.util.List;

public class UserLoginManager {

    private static UserLoginManager instance = null;

    private List observers;

    /**
     * A dedicated lock used only for the double-checked creation in getInstance.
     */
    private static Object lock = new Object();

    private UserLoginManager() {
        this.observers = new ArrayList();
    }

    public static UserLoginManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserLoginManager();
                }
            }
        }
        return instance;
    }

    private void notifyLoginSuccess(boolean isSuccess) {
        if (observers != null) {
            int i = 0;
            // The size is read once before the loop, so an observer added during a callback misses
            // this event.
            for (int size = this.observers.size(); i < size; i++) {
                try {
                    ((LoginObserver) this.observers.get(i))
                            .onLoginSuccess(isSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addUserLoginObserverAction(LoginObserver action) {
        if (!this.observers.contains(action)) {
            this.observers.add(action);
        }
    }

    /**
     * Sends true to every observer, and onUserLogout sends false through the same path.
     */
    public void onUserLogin() {
        notifyLoginSuccess(true);
    }

    public void onUserLogout() {
        notifyLoginSuccess(false);
    }

    public void removeUserLoginObserverAction(LoginObserver action) {
        if (this.observers != null) {
            this.observers.remove(action);
        }
    }
}
