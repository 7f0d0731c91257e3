/*
 * Holder for a collected-game row. Binding a GameSummaryBean hands it to the row's
 * UserCollectionGameLayout together with a cancel callback, and sets a click listener; both the
 * callback and the listener capture that bean.
 */
package com.garnorio.m25258.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.widget.user.UserCollectionGameLayout;

public class CollectionViewHolder extends BaseViewHolder {

    /**
     * Read by CollectionCancelListener to reach the adapter's cancel handler.
     */
    final CollectionAdapter collectionAdapter;
    private UserCollectionGameLayout layout;

    public CollectionViewHolder(CollectionAdapter adapter, View itemView, RecyclerView.Adapter recyclerView) {
        super(itemView, recyclerView);
        collectionAdapter = adapter;
        layout = (UserCollectionGameLayout) itemView.findViewById(R.id.activity_collection_game_item);
    }

    @Override
    public void setEntityData(Object object) {
        // Untyped entry point; passing anything other than a GameSummaryBean throws
        // ClassCastException.
        setEntityData((GameSummaryBean) object);
    }

    public void setEntityData(GameSummaryBean bean) {
        super.setEntityData(bean);
        // New listeners are built on every bind, so a recycled holder never acts on its previous
        // bean.
        layout.bindData(bean, new CollectionCancelListener(this, bean));
        layout.setOnClickListener(new GameClickListener(this, bean));
    }

}
