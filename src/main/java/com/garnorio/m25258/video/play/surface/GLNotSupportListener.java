/*
 * Implements p for a GLPlaySurface owner; onNotSupport receives an int code and takes no action on
 * it.
 */
package com.garnorio.m25258.video.play.surface;

import com.c.a.p;

class GLNotSupportListener implements p {

    final GLPlaySurface owner;

    GLNotSupportListener(GLPlaySurface owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNotSupport(int effectCode) {

    }


}
