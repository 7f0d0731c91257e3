/*
 * A single no-argument callback for a finished action.
 */
package com.garnorio.m25258.observer;

public interface SimpleActionListener {
    void onDone();
}
