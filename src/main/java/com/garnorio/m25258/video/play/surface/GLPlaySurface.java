/*
 * Surface variant that renders through a GLSurfaceView driven by a k instance. The constructor
 * creates a full-size GLSurfaceView, hands it to the listener through addView, registers for
 * holder callbacks with attach, and only then builds the player, so player is set before any other
 * method here uses it. Showing and hiding resume or pause the player. Glass-type changes switch
 * between normalCode and 102 while reapplying the stored scale. Surface destruction marks the
 * surface destroyed and releases the player.
 */
package com.garnorio.m25258.video.play.surface;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.c.a.k;

public class GLPlaySurface extends PlaySurfaceBase {

    private k player;

    private int scaleMode = 1;
    private int normalCode = 101;
    /**
     * Last value given to setScale; it is reapplied for a non-zero glass type, while type 0 forces
     * scale 1.
     */
    private float scale = 1;


    public GLPlaySurface(Activity activity, SurfaceListener listener) {
        super(activity, listener);

        surfaceView = new GLSurfaceView(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        addView(surfaceView);
        attach();
        initPlayer();
    }

    private void initPlayer() {
        player = k.a(activity)
                .a(normalCode)
                .a(new GLSurfaceReadyListener(this))
                .a(new GLNotSupportListener(this))
                .a(true).a(new GLClickListener(this))
                .b(scaleMode)
                .a((GLSurfaceView) surfaceView);
        player.a(activity, 102);
        player.b(activity, 201);
    }


    @Override
    public void setSize(int width, int height) {
        player.a(width, height);
    }


    @Override
    public void hide() {
        super.hide();
        // Skips the pause once surfaceDestroyed has run, because release has already been called
        // on the player by then.
        if (!destroyed) {
            player.onPause(activity);
        }
    }

    @Override
    public void show() {
        super.show();
        if (player != null) {
            player.c();
            player.onResume(activity);
        }
    }

    @Override
    public boolean isReady() {
        return player != null && player.a();
    }

    @Override
    public void release() {
        player.b();
    }


    @Override
    public void setOnGlassTypeChange(int type) {
        // Type 0 restores normalCode (101) with scale 1; any other type applies 102 and the scale
        // last given to setScale, so setScale(1.5f) followed by type 1 yields scale 1.5.
        if (type == 0) {
            player.a(activity, normalCode);
            player.setScale(1);
        } else {
            player.a(activity, 102);
            player.setScale(scale);
        }
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        player.setScale(scale);
    }

    /**
     * Empty, so the holder callback does not forward to the listener; the listener learns of a new
     * surface when GLSurfaceReadyListener calls surfaceCreated(Surface).
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        destroyed = true;
        // Runs after destroyed is set to true, which is what makes a later hide skip its pause
        // call.
        release();
    }

}
