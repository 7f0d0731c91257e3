/*
 * Listener for a glasses-type choice: it stores the chosen type number on the info layout, shows
 * the given label in glassTypeView and forwards the number to infoAction when one is set.
 */
package com.garnorio.video.play;

class GlassesTypeHandler implements GlassesTypeListener {
    final VideoInfoLayout videoInfoLayout;

    GlassesTypeHandler(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onGlassesTypeSelected(int glassesTypeName, String glassesType) {
        this.videoInfoLayout.videoType = glassesTypeName;
        this.videoInfoLayout.glassTypeView.setText(glassesType);
        // When infoAction is null the type is still stored and shown; only the forward is skipped.
        if (this.videoInfoLayout.infoAction != null) {
            this.videoInfoLayout.infoAction.onDlgGlassesType(glassesTypeName);
        }
    }
}
