/*
 * Handles a tap on a VideoUploadHeader's add-video button. If external storage is mounted, it asks
 * MediaUtils to open the media picker; if storage is missing or the picker cannot be opened, it
 * shows a toast instead.
 */
package com.garnorio.m25258.community.post;

import android.view.View;

import com.garnorio.community.StringRes;
import com.garnorio.pelrorel.util.MediaUtils;
import com.garnorio.pelrorel.util.StorageUtils;
import com.garnorio.pelrorel.util.ToastUtils;

class AddVideoClickListener implements View.OnClickListener {

    final VideoUploadHeader fragment;

    AddVideoClickListener(VideoUploadHeader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (StorageUtils.isExternalStorageMounted()) {
            // The 1 here is the same number that VideoUploadHeader.onActivityResult checks as
            // requestCode before reading the picked path, so the two must stay in step.
            if (!MediaUtils.openMedia(fragment.context, 1)) {
                ToastUtils.showLongToast(fragment.context, StringRes.toast_open_meida_fail);
            }
        } else {
            ToastUtils.showLongToast(fragment.context, StringRes.toast_sdcard_file_unuse);
        }
    }
}
