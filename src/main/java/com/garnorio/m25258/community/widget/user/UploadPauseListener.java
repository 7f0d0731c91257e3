package com.garnorio.m25258.community.widget.user;

import com.garnorio.m25258.community.upload.PauseListener;

/**
 * Refreshes the buttons at both the start and the end of a pause, unless the hosting activity is
 * finishing. The end may come on an upload thread (pre-check, cover and form steps), so that
 * refresh is posted to the UI thread.
 */
class UploadPauseListener implements PauseListener, Runnable {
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
        layout.post(this);
    }

    @Override
    public void run() {
        if (!layout.isContextFinishing()) {
            layout.updateButtons();
        }
    }
}
