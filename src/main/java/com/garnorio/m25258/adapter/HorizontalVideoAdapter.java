/*
 * Recycler adapter whose every row is a VideoHorizontalHolder on the horizontal video layout. That
 * layout id is used as the single view type.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.VideoHorizontalHolder;

public class HorizontalVideoAdapter extends BeanListAdapter {

    @Override
    public BaseViewHolder newHolder(View itemView, int viewType) {
        return new VideoHorizontalHolder(itemView, this);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.layout_video_horiztion;
    }

}
