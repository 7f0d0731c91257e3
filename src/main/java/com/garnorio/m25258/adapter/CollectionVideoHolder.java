/*
 * Binds one VideoDetailBean into a UserCollectionVideoLayout and attaches an ItemCancelListener
 * and a PlayClickListener, both built from this holder and the bean.
 */
package com.garnorio.m25258.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.app.widget.user.UserCollectionVideoLayout;

public class CollectionVideoHolder extends BaseViewHolder {
    final CollectionVideoAdapter outer ;

    private UserCollectionVideoLayout videoLayout;

    public CollectionVideoHolder(CollectionVideoAdapter outer, View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        this.outer = outer;
        videoLayout = (UserCollectionVideoLayout) itemView.findViewById(R.id.activity_collection_video_item);
    }

    @Override
    public void setEntityData(Object object) {
        // Casts to VideoDetailBean, so any other bean type throws ClassCastException.
        setEntityData((VideoDetailBean) object);
    }

    public void setEntityData(VideoDetailBean bean) {
        super.setEntityData(bean);

        // Both listeners are rebuilt on every bind, so a recycled row acts on the bean bound last.
        videoLayout.bindData(bean,new ItemCancelListener(this,bean));
        videoLayout.setOnClickListener(new PlayClickListener(this,bean));
    }

}
