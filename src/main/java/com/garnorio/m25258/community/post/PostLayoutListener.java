/*
 * Registered by PostEditFragment.initViews as a global-layout listener on the input layout; it
 * keeps the fragment reference, and its callback body is empty.
 */
package com.garnorio.m25258.community.post;

import android.view.ViewTreeObserver;

class PostLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostEditFragment fragment;

    PostLayoutListener(PostEditFragment postEditFragment) {
        fragment = postEditFragment;
    }

    @Override
    public void onGlobalLayout() {
    }
}
