package com.c.a.texture;

import android.util.Log;

public abstract class TextureHolder {

    // texture id per GL thread
    private ThreadLocal textureIds = new ThreadLocal();

    public void updateTexture() {

        int textureId = createTexture();
        Log.i("TAG", "glTexture:" + textureId);
        // Zero means no texture and is never stored, so this thread keeps its earlier id.
        if (textureId != 0) {
            textureIds.set(textureId);
        }
    }

    protected final boolean isNoTexture(int textureId) {
        return textureId == 0;
    }

    public void release() {

    }

    public void reset() {

    }

    protected int getTextureId() {
        // Threads that never stored an id get 0.
        Integer texture = (Integer) this.textureIds.get();
        return texture != null ? texture.intValue() : 0;
    }

    protected abstract int createTexture();

    public abstract boolean updateFrame();
}
