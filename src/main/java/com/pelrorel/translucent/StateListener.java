package com.pelrorel.translucent;

/**
 * Window insets handler that also receives start, stop and size-change callbacks.
 */
public interface StateListener extends WindowInsetsHandler {


    void onStart();


    void onStop();

    void onSizeChanged(int w, int h, boolean isOrientationChanged);

}
