/*
 * Launches the normal post editor with the dialog's circle id and name, then dismisses the dialog,
 * so one tap both opens the editor and closes the choice.
 */
package com.garnorio.m25258.community.dialog;

import android.view.View;

import com.garnorio.m25258.community.util.IntentLauncher;

class PostNormalClickListener implements View.OnClickListener {

    final ChoicePostDialog dialog;

    PostNormalClickListener(ChoicePostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher.openPostNormal(this.dialog.getContext(), this.dialog.circleId, this.dialog.circleName);
        this.dialog.dismiss();
    }
}
