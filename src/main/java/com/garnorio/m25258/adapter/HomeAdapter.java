/*
 * Recycler adapter that creates a HomeViewHolder for each row and reports the home item layout id
 * as the only view type.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;

public class HomeAdapter extends BeanListAdapter {

    @Override
    public BaseViewHolder newHolder(View itemView, int viewType) {
        return new HomeViewHolder(this, itemView, this);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_home_item;
    }

}
