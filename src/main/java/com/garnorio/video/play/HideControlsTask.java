/*
 * A Runnable that calls setChildHide(null) on the VideoControlLayout given at construction, each
 * time it runs.
 */
package com.garnorio.video.play;

/**
 * 辅助隐藏VideoControlLayout中的子控件
 */
class HideControlsTask implements Runnable {

    final VideoControlLayout controlLayout;

    HideControlsTask(VideoControlLayout layout) {
        this.controlLayout = layout;
    }

    @Override
    public void run() {
        controlLayout.setChildHide(null);
    }
}
