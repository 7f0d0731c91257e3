/*
 * Dialog sure-button listener that calls cancelDownload on the UserVideoDownItemLayout it was
 * built with.
 */
package com.garnorio.app.widget.user;

import android.view.View;

class VideoDownDeleteListener implements View.OnClickListener{
    final UserVideoDownItemLayout layout;
    VideoDownDeleteListener(UserVideoDownItemLayout layout){
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        layout.cancelDownload();
    }
}
