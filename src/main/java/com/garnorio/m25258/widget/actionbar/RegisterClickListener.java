/*
 * Opens the registration screen with the layout's context when the header's register entry is
 * tapped; no login check is made.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

import com.garnorio.m25258.nav.router.AccountRouter;

class RegisterClickListener implements View.OnClickListener {

    final ActionbarUserCenterLayout layout;

    RegisterClickListener(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        AccountRouter.startRegiestActivity(layout.getContext());
    }
}
