/*
 * Adapts a bean list to a RecyclerView whose rows all share one layout. It pads the list with two
 * empty rows at each end and gives every new holder the current row-action listener.
 */
package com.garnorio.m25258.split.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.m25258.split.LayoutRes;

public class VideoSplitAdapter extends BeanListAdapter {

    private OnVideoSplitHolderAction holderAction;

    @Override
    public int getItemCount() {
        // Adds the four placeholder rows, two leading and two trailing, that bindViewHolder fills
        // with null.
        return super.getItemCount() + 4;
    }

    @Override
    public BaseViewHolder newHolder(View itemView, int viewType) {
        // The listener is captured when the holder is created, so a listener set later reaches
        // only holders created after that.
        return new VideoSplitViewHolder(itemView, this, holderAction);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // the first two and the last two rows are empty placeholders
        if (position < 2 || position >= beans.size() + 2) {
            holder.setEntityData(null);
        } else {
            // Shifts past the two leading placeholders: with 3 beans, positions 2 to 4 show beans
            // 0 to 2, and positions 0, 1, 5 and 6 are bound to null.
            int posi = position - 2;
            holder.setEntityData(beans.get(posi));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every position, so the placeholders inflate the same layout as real
        // rows.
        return LayoutRes.layout_video_split_item;
    }

    @Override
    public void clearBeans() {
        super.clearBeans();
        // With the listener dropped, holders created after clearing ignore clicks until
        // setOnVideoSplitHolderAction is called again.
        this.holderAction = null;
    }

    public void setOnVideoSplitHolderAction(OnVideoSplitHolderAction holderAction) {
        this.holderAction = holderAction;
    }
}
