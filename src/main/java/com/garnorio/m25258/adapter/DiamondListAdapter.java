/*
 * Shows a list of strategy entries. Every position inflates activity_game_diamond_list_item, and
 * each row is bound by StrategyItemHolder, which opens the entry on tap.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.StrategyItemHolder;

public class DiamondListAdapter extends BeanListAdapter {
    @Override
    public BaseViewHolder newHolder(View view, int viewType) {
        return new StrategyItemHolder(view,this);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.activity_game_diamond_list_item;
    }
}
