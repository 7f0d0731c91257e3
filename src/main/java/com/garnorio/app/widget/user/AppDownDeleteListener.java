/*
 * Click listener that calls cancelDownload on the UserAppDownItemLayout it was built with,
 * whichever view was clicked.
 */
package com.garnorio.app.widget.user;

import android.view.View;

class AppDownDeleteListener implements View.OnClickListener{
    final UserAppDownItemLayout layout;
    AppDownDeleteListener(UserAppDownItemLayout layout){
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        layout.cancelDownload();
    }
}
