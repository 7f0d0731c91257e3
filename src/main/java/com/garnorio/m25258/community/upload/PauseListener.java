/*
 * Notified when a task's pause begins and when it has taken effect.
 */
package com.garnorio.m25258.community.upload;

public interface PauseListener {
    public void onPauseStart();
    public void onPauseEnd();
}
