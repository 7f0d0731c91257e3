/*
 * Feeds a horizontal game list. Every position uses layout_game_horizontal_item and is bound by
 * GameHorizontalHolder, which fills the game layout and opens details on tap.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.GameHorizontalHolder;

public class GameHorizontalAdapter extends BeanListAdapter {
    @Override
    public BaseViewHolder newHolder(View view, int viewType) {
        return new GameHorizontalHolder(view,this);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.layout_game_horizontal_item;
    }
}
