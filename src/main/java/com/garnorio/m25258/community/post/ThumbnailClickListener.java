/*
 * Passes a tapped gallery thumbnail and its weakly held frame bitmap to
 * VideoUploadHeader.selectFrameFromThumbnail; the bitmap may be null if the reference was cleared.
 */
package com.garnorio.m25258.community.post;

import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

class ThumbnailClickListener implements View.OnClickListener{

    final VideoUploadHeader fragment;
    final WeakReference frameRef;

    ThumbnailClickListener(VideoUploadHeader fragment, WeakReference frameRef){
        this.fragment=fragment;
        this.frameRef=frameRef;
    }

    @Override
    public void onClick(View v) {
        VideoUploadHeader.selectFrameFromThumbnail(fragment, v, (Bitmap) frameRef.get());
    }
}
