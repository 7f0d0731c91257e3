/*
 * Stand-in for the VR video renderer behind com.c.a (an obfuscated 360-degree renderer library that
 * no registry serves). It is not a renderer: on the GLSurfaceView it installs a plain GL renderer
 * that makes an external texture with com.c.a.texture.SurfaceTextureSource, hands that Surface to
 * the surface-ready callback (on the main thread) so the player can play into it, latches each new
 * frame and clears the view to black; the picture itself is not drawn. The display mode is only
 * remembered (a() tells whether it is glass mode); projection, scale, size and reset do nothing;
 * pause/resume go to the GLSurfaceView; b() releases the Surface, and a new one is handed out when
 * the view draws again.
 */
package com.c.a;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.c.a.texture.SurfaceTextureSource;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class k {
    /** Display mode with the picture split for the two eyes (the code's "glass" mode). */
    private static final int DISPLAY_MODE_GLASS = 102;

    private final GLSurfaceView view;
    private final SurfaceTextureSource source;
    private int displayMode;

    private k(Builder builder, GLSurfaceView view) {
        this.view = view;
        this.displayMode = builder.displayMode;
        final q ready = builder.ready;
        final Handler main = new Handler(Looper.getMainLooper());
        this.source = new SurfaceTextureSource(new q() {
            @Override
            public void onSurfaceReady(final Surface surface) {
                if (ready == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ready.onSurfaceReady(surface);
                    }
                });
            }
        });
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // A new GL context: make a new texture and Surface on it.
                source.reset();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                source.updateFrame();
                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
    }

    public static Builder a(Activity activity) {
        return new Builder();
    }

    /** Switches the display mode (101 normal, 102 glass); only remembered. */
    public void a(Activity activity, int mode) {
        displayMode = mode;
    }

    /** Switches the projection mode; nothing is projected here. */
    public void b(Activity activity, int mode) {
    }

    /** The video size changed; nothing is drawn, so nothing to resize. */
    public void a(int width, int height) {
    }

    /** Whether the glass (two-eye) display mode is on. */
    public boolean a() {
        return displayMode == DISPLAY_MODE_GLASS;
    }

    /** Resets touch state; the stand-in keeps none. */
    public void c() {
    }

    /** Scales the picture; nothing is drawn, so nothing to scale. */
    public void setScale(float scale) {
    }

    public void onPause(Context context) {
        view.onPause();
    }

    public void onResume(Context context) {
        view.onResume();
    }

    /** Releases the Surface on the GL thread; the next drawn frame makes a new one. */
    public void b() {
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                source.release();
            }
        });
    }

    /** Builder from k.a(activity); only the display mode and the surface callback are used. */
    public static class Builder {
        private int displayMode;
        private q ready;

        public Builder a(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder a(q ready) {
            this.ready = ready;
            return this;
        }

        public Builder a(p notSupport) {
            return this;
        }

        public Builder a(boolean pinchEnabled) {
            return this;
        }

        public Builder a(o gesture) {
            return this;
        }

        public Builder b(int interactiveMode) {
            return this;
        }

        public k a(GLSurfaceView view) {
            return new k(this, view);
        }
    }
}
