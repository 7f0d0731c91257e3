/*
 * Forwards a grid tile tap to the adapter's OnItemClickListener with the tile position, and does
 * nothing once release has cleared the listener.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {

    final PhotoChoiceAdapter adapter;
    final int position;

    PhotoItemClickListener(PhotoChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }

    }
}
