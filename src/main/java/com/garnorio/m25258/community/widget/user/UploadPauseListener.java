package com.garnorio.m25258.community.widget.user;

import com.garnorio.m25258.community.upload.PauseListener;

/**
 * Refreshes the buttons at both the start and the end of a pause, unless the hosting activity is
 * finishing.
 */
class UploadPauseListener implements PauseListener {
    final UserUploadingLayout layout;

    UploadPauseListener(UserUploadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPauseStart() {
        if (!layout.isContextFinishing()) {
            layout.updateButtons();
        }
    }

    @Override
    public void onPauseEnd() {
        if (!layout.isContextFinishing()) {
            layout.updateButtons();
        }
    }
}
