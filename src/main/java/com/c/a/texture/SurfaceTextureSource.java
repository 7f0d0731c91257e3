package com.c.a.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.c.a.q;

public class SurfaceTextureSource extends TextureHolder {
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private q listener;

    public SurfaceTextureSource(q listener) {
        this.listener = listener;
    }

    /**
     * Builds the SurfaceTexture and Surface only once, until release clears surfaceTexture; the
     * listener is told of each newly built Surface.
     */
    private void createSurface(int texture) {
        if (this.surfaceTexture == null) {
            this.surfaceTexture = new SurfaceTexture(texture);
            this.surface = new Surface(this.surfaceTexture);
            if (this.listener != null) {
                this.listener.onSurfaceReady(this.surface);
            }
        }
    }

    @Override
    public void updateTexture() {

        super.updateTexture();
        int texture = getTextureId();
        if (!isNoTexture(texture)) {
            createSurface(texture);
        }
    }

    @Override
    public void release() {
        super.release();
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }

        this.surfaceTexture = null;
        if (this.surface != null) {
            this.surface.release();
        }

        this.surface = null;
    }

    // external OES texture with linear filtering and edge clamping
    @Override
    protected int createTexture() {
        int[] textureIds = new int[1];
        GLES20.glActiveTexture(33984);
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(36197, textureIds[0]);
        GLES20.glTexParameterf(36197, 10241, 9729.0F);
        GLES20.glTexParameterf(36197, 10240, 9729.0F);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        return textureIds[0];
    }

    @Override
    public boolean updateFrame() {
        boolean updated = false;
        int texture = getTextureId();

        if (!isNoTexture(texture)) {
            // A texture without a SurfaceTexture gets one here instead of latching a frame, and
            // this still counts as updated.
            if (this.surfaceTexture == null) {
                createSurface(texture);
            } else {
                try {
                    this.surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    e.printStackTrace();
                    return updated;
                }
            }

            updated = true;
        }

        return updated;
    }

    @Override
    public void reset() {
        // Release first, so createSurface sees a null surfaceTexture and builds new objects on the
        // fresh texture.
        release();
        updateTexture();
    }
}
