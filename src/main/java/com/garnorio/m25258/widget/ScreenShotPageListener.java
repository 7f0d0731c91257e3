/*
 * Passes the first and last visible screenshot indexes to the layout's indicator and ignores the
 * change when no indicator is attached.
 */
package com.garnorio.m25258.widget;

class ScreenShotPageListener implements ScrollChangedListener {
    final ScreenShotLayout layout;

    ScreenShotPageListener(ScreenShotLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onVisibleRangeChanged(int first, int last) {
        if (layout.indicator != null) {
            layout.indicator.setRange(first, last);
        }
    }
}
