/*
 * Receives a row's link and its new checked state whenever the row's checkbox changes.
 */
package com.garnorio.m25258.adapter;

public interface OnItemCheckListener {
    void onItemChecked(String link, boolean isChecked);
}
