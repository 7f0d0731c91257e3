/*
 * Common base for the play surfaces: it holds the activity, a SurfaceListener and the SurfaceView,
 * and relays SurfaceHolder callbacks to the listener. A subclass constructor must create
 * surfaceView, then call addView so the listener can place it, then attach so this object receives
 * holder callbacks. The destroyed flag tracks whether the surface is gone. release drops the
 * activity, listener and view references, after which the base view methods do nothing, because
 * each one checks surfaceView for null.
 */
package com.garnorio.m25258.video.play.surface;

import android.app.Activity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public abstract class PlaySurfaceBase implements SurfaceHolder.Callback {

    protected Activity activity;
    protected SurfaceListener listener;
    protected SurfaceView surfaceView;
    /**
     * Set by surfaceDestroyed and cleared when a surface is created; GLPlaySurface checks it
     * before pausing its player.
     */
    protected boolean destroyed;


    public PlaySurfaceBase(Activity activity, SurfaceListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    public static PlaySurfaceBase create(Activity activity, SurfaceListener listener,
                                         int supportVR, boolean landspacedVideo) {
        // supportVR equal to 1 selects the GL surface; any other value, such as 0, yields a
        // SimpleSurfaceView, and landspacedVideo is used only in that branch.
        if (1 == supportVR) {
            return new GLPlaySurface(activity, listener);
        }
        return new SimpleSurfaceView(activity, listener, landspacedVideo);
    }

    private void releaseSurface() {
        if (surfaceView != null) {
            // Unregisters before dropping the reference, so a released object gets no further
            // surface events from this view.
            surfaceView.getHolder().removeCallback(this);
            surfaceView = null;
        }
    }

    void attach() {
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
    }

    /**
     * Does nothing by default; GLPlaySurface passes the size on to its player.
     */
    public void setSize(int width, int height) {
    }

    void addView(View view) {
        if (listener != null) {
            listener.addSurfaceView(view);
        }
    }


    public void hide() {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isReady() {
        // Reports not ready unless a subclass overrides it; GLPlaySurface asks its player instead.
        return false;
    }

    public void release() {
        // With listener null afterward, surfaceChanged, surfaceCreated and surfaceDestroyed stop
        // forwarding, since each one checks listener first.
        activity = null;
        listener = null;
        releaseSurface();
    }

    public abstract void setOnGlassTypeChange(int type);


    public void setScale(float scale) {
    }

    public void setVisibility(int visibility) {
        if (surfaceView != null) {
            surfaceView.setVisibility(visibility);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (listener != null) {
            listener.surfaceChanged(holder, format, width, height);
        }
    }

    /**
     * Both creation paths end here: the holder callback below and GLSurfaceReadyListener each pass
     * a Surface, which reaches the listener through its Surface-typed overload.
     */
    public void surfaceCreated(Surface surface) {
        destroyed = false;
        if (listener != null) {
            listener.surfaceCreated(surface);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        destroyed = true;
        if (listener != null) {
            listener.surfaceDestroyed(holder);
        }
    }


}
