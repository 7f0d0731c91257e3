/*
 * Opens the settings screen with the layout's context when the header's settings button is tapped;
 * no login is needed.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

import com.garnorio.m25258.nav.router.SettingsRouter;

class SettingsClickListener implements View.OnClickListener {

    final ActionbarUserCenterLayout layout;

    SettingsClickListener(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        SettingsRouter.startSettingsActivity(layout.getContext());
    }
}
