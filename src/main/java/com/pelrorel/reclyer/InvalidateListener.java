package com.pelrorel.reclyer;

/**
 * Custom action for recyclerView when invalidate
 */
public interface InvalidateListener {

    /**
     * Called in place of View.invalidate; the view is not redrawn unless this causes it.
     */
    public void onInvalidate();
}
