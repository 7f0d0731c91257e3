package com.pelrorel.reclyer;

/**
 * TouchGate to determine whether touch events are handled by the recyclerView or not
 */
public interface TouchGate {

    /**
     * Returning false makes the list neither intercept nor handle touches, and the pull header
     * gets no events.
     */
    public boolean allowTouch();
}
