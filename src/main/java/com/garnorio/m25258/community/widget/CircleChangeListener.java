/*
 * Callback with a single method that commits a circle change, with a flag asking for a refresh.
 */
package com.garnorio.m25258.community.widget;

public interface CircleChangeListener {
    void commitCircleChange(boolean refresh);
}
