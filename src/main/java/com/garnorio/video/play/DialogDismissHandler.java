/*
 * Dismiss listener that, once a dialog closes, shows the info layout's controls again and clears
 * the selected state of glassTypeView.
 */
package com.garnorio.video.play;

import android.content.DialogInterface;

class DialogDismissHandler implements DialogInterface.OnDismissListener {
    final VideoInfoLayout videoInfoLayout;

    DialogDismissHandler(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.videoInfoLayout.showControls();
        this.videoInfoLayout.glassTypeView.setSelected(false);
    }
}
