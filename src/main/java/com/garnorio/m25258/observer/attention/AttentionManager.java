/*
 * Process-wide singleton that passes follow success and cancel events, by id, to the registered
 * AttentionObservers. An exception from one observer is printed and the loop goes on. The
 * constructor is protected, but getInstance builds a plain AttentionManager.
 */
package com.garnorio.m25258.observer.attention;

import java.util.ArrayList;
import java.util.List;

public class AttentionManager {

    private List observers = new ArrayList();

    private static AttentionManager instance;

    protected AttentionManager() {
    }

    /**
     * synchronized makes concurrent first calls build a single instance.
     */
    public static synchronized AttentionManager getInstance() {
        if (instance == null) {
            instance = new AttentionManager();
        }
        return instance;
    }

    /**
     * An observer that is already registered is not added again, so it receives each event once.
     */
    public void addAttentionObserver(AttentionObserver action) {
        if (!observers.contains(action)) {
            observers.add(action);
        }
    }

    public void attentionCancel(String attentionId) {
        // The size is read on each pass, so an observer removed during a callback shortens the
        // loop.
        for (int i = 0; i < observers.size(); i++) {
            try {
                ((AttentionObserver) observers.get(i))
                        .onAttentionCancel(attentionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void attentionSuccess(String attentionId) {
        for (int i = 0; i < observers.size(); i++) {
            try {
                ((AttentionObserver) observers.get(i))
                        .onAttentionSuccess(attentionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeAttentionObserver(AttentionObserver action) {
        observers.remove(action);
    }

}
