/*
 * Stand-in for the surface-ready callback of the VR renderer behind com.c.a (the renderer library is
 * not served by any registry). The stand-in k calls it on the main thread with the Surface that the
 * video player should draw into.
 */
package com.c.a;

import android.view.Surface;

public interface q {
    void onSurfaceReady(Surface surface);
}
