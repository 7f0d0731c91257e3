/*
 * Implements q for a GLPlaySurface; onSurfaceReady clears the owner's destroyed flag and passes
 * the Surface to the owner's surfaceCreated(Surface).
 */
package com.garnorio.m25258.video.play.surface;

import android.view.Surface;

import com.c.a.q;

class GLSurfaceReadyListener implements q {

    final GLPlaySurface owner;

    GLSurfaceReadyListener(GLPlaySurface owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        owner.destroyed = false;
        owner.surfaceCreated(surface);
    }


}
