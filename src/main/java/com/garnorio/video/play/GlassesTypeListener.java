/*
 * Callback that receives the chosen type (0 single, 1 double) and its label text.
 */
package com.garnorio.video.play;

public interface GlassesTypeListener {
    // 接口回调
    void onGlassesTypeSelected(int glassesType, String textName);
}
