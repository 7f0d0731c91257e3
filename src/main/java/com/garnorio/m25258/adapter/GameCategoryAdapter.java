/*
 * Recycler adapter whose every row is a GameCategoryHolder built on the game category item layout.
 * That layout id also serves as the only view type.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.GameCategoryHolder;

public class GameCategoryAdapter extends BeanListAdapter {

    @Override
    public BaseViewHolder newHolder(View itemView, int viewType) {
        return new GameCategoryHolder(itemView, this);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_game_category_item;
    }

}
