/*
 * Host contract: the holder callbacks, plus a Surface-based creation event and a request to place
 * the surface view.
 */
package com.garnorio.m25258.video.play.surface;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

public interface SurfaceListener extends SurfaceHolder.Callback {
    void surfaceCreated(Surface holder);
    void addSurfaceView(View surfaceView);
}
