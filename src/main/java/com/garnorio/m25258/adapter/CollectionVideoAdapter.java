/*
 * Lists collected videos. Every position inflates activity_collection_video_item and is bound by
 * CollectionVideoHolder, and the adapter keeps the VideoCollectionCancelHandler as its rows'
 * callback.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;

public class CollectionVideoAdapter extends BeanListAdapter  {

    VideoCollectionCancelHandler callback;

    public CollectionVideoAdapter(VideoCollectionCancelHandler callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder newHolder(View view, int viewType) {
        // The adapter is passed twice: once as the owner whose callback field the holder can
        // reach, and once as the base holder's adapter.
        return new CollectionVideoHolder(this,view, this);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.activity_collection_video_item;
    }
}
