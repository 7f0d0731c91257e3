/*
 * On click, asks its dialog to select the single option: singleButton becomes selected,
 * doubleButton is cleared, and type 0 is reported with singleText.
 */
package com.garnorio.video.play;

import android.view.View;

class SingleGlassesClickListener implements View.OnClickListener {
    final GlassesTypeDialog dialog;

    SingleGlassesClickListener(GlassesTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectGlassesType(dialog.singleButton, dialog.doubleButton, 0, dialog.singleText);
    }
}
