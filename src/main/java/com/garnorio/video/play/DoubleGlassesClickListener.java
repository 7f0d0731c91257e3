/*
 * On click, asks its dialog to select the double option: doubleButton becomes selected,
 * singleButton is cleared, and type 1 is reported with doubleText.
 */
package com.garnorio.video.play;

import android.view.View;

class DoubleGlassesClickListener implements View.OnClickListener {
    final GlassesTypeDialog dialog;

    DoubleGlassesClickListener(GlassesTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectGlassesType(dialog.doubleButton, dialog.singleButton, 1, dialog.doubleText);
    }
}
