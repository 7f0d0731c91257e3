/*
 * Click handler for VideoInfoLayout: it cancels the layout's pending showRunnable, marks
 * glassTypeView as selected and opens the type popup.
 */
package com.garnorio.video.play;

import android.view.View;

class VideoInfoClickListener implements View.OnClickListener {

    final VideoInfoLayout layout;


    VideoInfoClickListener(VideoInfoLayout layout) {
        super();
        this.layout = layout;
    }


    @Override
    public void onClick(View v) {
        // Removed first so that a pending show does not run while the popup is open.
        layout.removeCallbacks(layout.showRunnable);
        layout.glassTypeView.setSelected(true);
        layout.showTypePopup();
    }


}
