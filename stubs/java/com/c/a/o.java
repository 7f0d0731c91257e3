/*
 * Stand-in for the gesture (tap) callback of the VR renderer behind com.c.a (the renderer library is
 * not served by any registry). The stand-in k accepts it and never calls it.
 */
package com.c.a;

import android.view.MotionEvent;

public interface o {
    void onClick(MotionEvent event);
}
