/*
 * Receives the index of the chosen share target: 0, 1 or 2.
 */
package com.garnorio.m25258.dialog;

public interface ShareCallback {
    void onItemClick(int idx);
}
