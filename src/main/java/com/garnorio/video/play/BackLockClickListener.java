/*
 * Click handler for the back-lock button of a VideoInfoLayout. Each click keeps the controls
 * shown, flips the button's selected state and shows a long toast for the new state.
 */
package com.garnorio.video.play;

import com.garnorio.app.R;
import android.view.View;

import com.garnorio.pelrorel.util.ToastUtils;

class BackLockClickListener implements View.OnClickListener {
    final VideoInfoLayout videoInfoLayout;

    BackLockClickListener(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onClick(View v) {
        this.videoInfoLayout.showControls();
        // The selected flag is the lock state, so it is flipped first and the toast then reports
        // locked when selected, unlocked otherwise.
        v.setSelected(!v.isSelected());
        if(v.isSelected()) {
            ToastUtils.showLongToast(this.videoInfoLayout.getContext(), R.string.toast_back_is_lock);
        } else {
            ToastUtils.showLongToast(this.videoInfoLayout.getContext(), R.string.toast_back_is_unlock);
        }
    }
}
