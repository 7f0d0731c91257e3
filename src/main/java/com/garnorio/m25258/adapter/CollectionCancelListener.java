/*
 * Per-row cancel callback that forwards its captured game to the adapter's
 * CollectionCancelHandler.
 */
package com.garnorio.m25258.adapter;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.widget.user.GameCollectionCancelCallback;

class CollectionCancelListener implements GameCollectionCancelCallback {
    final CollectionViewHolder holder;
    final GameSummaryBean game;

    CollectionCancelListener(CollectionViewHolder collectionGameHolder, GameSummaryBean GameSummaryBean) {
        holder = collectionGameHolder;
        game = GameSummaryBean;
    }

    @Override
    public void onCancel() {
        // A null handler makes the cancel a no-op.
        if (holder.collectionAdapter.cancelListener != null) {
            holder.collectionAdapter.cancelListener.cancel(game);
        }
    }
}
