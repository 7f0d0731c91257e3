/*
 * Dialog sure-button listener that calls openApp on the UserVideoDownItemLayout it was built with.
 */
package com.garnorio.app.widget.user;

import android.view.View;

class VideoDownMissingFileListener implements View.OnClickListener{
    final UserVideoDownItemLayout layout;
    VideoDownMissingFileListener(UserVideoDownItemLayout layout){
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        layout.openApp();
    }
}
