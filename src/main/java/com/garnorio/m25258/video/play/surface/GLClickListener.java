/*
 * Implements o for a GLPlaySurface owner; its onClick receives a MotionEvent and does nothing with
 * it.
 */
package com.garnorio.m25258.video.play.surface;

import android.view.MotionEvent;

import com.c.a.o;

class GLClickListener implements o {

    final GLPlaySurface owner;

    GLClickListener(GLPlaySurface owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(MotionEvent event) {
    }


}
