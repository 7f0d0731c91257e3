/*
 * Recycler adapter for collected games whose rows are all CollectionViewHolder instances. It holds
 * the cancel handler that those rows call through CollectionCancelListener.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;

public class CollectionAdapter extends BeanListAdapter {

    CollectionCancelHandler cancelListener;

    public CollectionAdapter(CollectionCancelHandler handler) {
        cancelListener = handler;
    }

    @Override
    public BaseViewHolder newHolder(View itemView, int viewType) {
        return new CollectionViewHolder(this, itemView, this);
    }

    @Override
    public int getItemViewType(int position) {
        // The same layout id is returned for every position, so there is a single view type.
        return R.layout.activity_collection_game_item;
    }

}
