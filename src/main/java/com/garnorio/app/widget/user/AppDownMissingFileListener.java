/*
 * Click listener that calls openApp on the UserAppDownItemLayout it was built with, whichever view
 * was clicked.
 */
package com.garnorio.app.widget.user;

import android.view.View;

class AppDownMissingFileListener implements View.OnClickListener{
    final UserAppDownItemLayout layout;
    AppDownMissingFileListener(UserAppDownItemLayout layout){
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        layout.openApp();
    }
}
