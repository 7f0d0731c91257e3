/*
 * Launches the media post editor with the dialog's circle id and name plus four extra string
 * arguments left empty, then dismisses the choice dialog.
 */
package com.garnorio.m25258.community.dialog;

import android.view.View;

import com.garnorio.m25258.community.util.IntentLauncher;

class PostVideoClickListener implements View.OnClickListener {

    final ChoicePostDialog dialog;

    PostVideoClickListener(ChoicePostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher.openPostMedia(this.dialog.getContext(), this.dialog.circleId, this.dialog.circleName, "", "", "", "");
        this.dialog.dismiss();
    }
}
