/*
 * Plain SurfaceView variant, chosen when the GL path is not. For portrait content it insets the
 * view at the top and bottom by a share of the screen height. On each surface creation it notifies
 * the listener, then paints the surface black.
 */
package com.garnorio.m25258.video.play.surface;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class SimpleSurfaceView extends PlaySurfaceBase {

    public SimpleSurfaceView(Activity activity, SurfaceListener listener, boolean landspacedVideo) {
        super(activity, listener);
        surfaceView = new SurfaceView(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        if (!landspacedVideo) {
            // Margin is 330/1080 of the display height with integer division; a 1920 px display
            // gives 1920*330/1080 = 586 px at both top and bottom, while landscape videos keep the
            // full size.
            int topMargin = activity.getResources().getDisplayMetrics().heightPixels * 330 / 1080;
            params.topMargin = topMargin;
            params.bottomMargin = topMargin;
        }
        surfaceView.setLayoutParams(params);
        addView(surfaceView);
        attach();
    }


    @Override
    public void setOnGlassTypeChange(int type) {

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // Runs after the listener has been notified, and fills the new surface with black once.
        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(Color.BLACK);
        holder.unlockCanvasAndPost(canvas);
    }


}
