/*
 * Opens a nickname dialog prefilled with the shown name and stores it on the layout so release can
 * dismiss it. Each tap makes a new dialog.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

import com.garnorio.m25258.dialog.NicknameDialog;

class NicknameClickListener implements View.OnClickListener {

    final ActionbarUserCenterLayout layout;

    NicknameClickListener(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        layout.nicknameDialog = new NicknameDialog(layout.getContext(), layout.nameView.getText().toString(), new NicknameDialogCallback(this));
        layout.nicknameDialog.show();
    }
}
