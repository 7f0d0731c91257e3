/*
 * Surface listener that ties a video surface's life cycle to a VideoView: the surface view is
 * inserted beneath the other children, a created surface is handed to playerWrap and playback
 * started, and a destroyed surface pauses the player and detaches it. Orientation listening
 * follows the same cycle, enabled on creation for community players and disabled on destruction.
 */
package com.garnorio.video.play;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.garnorio.m25258.video.play.surface.SurfaceListener;

class VideoSurfaceHandler implements SurfaceListener {
    final VideoView videoView;

    VideoSurfaceHandler(VideoView surfaceView) {
        this.videoView = surfaceView;
    }

    @Override
    public void addSurfaceView(View view) {
        // Index 0 puts the video behind the view's existing children.
        this.videoView.addView(view, 0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(Surface surface) {
        // detached tracks whether a surface exists; creation clears it and destruction sets it.
        this.videoView.detached = false;
        if (this.videoView.playerWrap != null) {
            this.videoView.playerWrap.setSurface(surface);
            // Playback starts as soon as a surface arrives, each time one is created.
            this.videoView.playerWrap.start();
        }
        if (this.videoView.communityPlayer) {
            this.videoView.enableOrientation();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("TAG", "surfaceCreated:" + holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("TAG", "surfaceDestroyed-----------:");
        this.videoView.detached = true;
        this.videoView.disableOrientation();
        if (this.videoView.playerWrap != null) {
            // The player is paused first so it is not left playing once clearSurface removes its
            // surface.
            this.videoView.playerWrap.pause();
            this.videoView.playerWrap.clearSurface();
        }
    }
}
