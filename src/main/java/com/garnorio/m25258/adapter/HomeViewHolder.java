/*
 * Holder for a home row. It shows a VideoDetailBean's file path, icon URL and summary in a
 * VideoVerticalLayout, and opens the detail screen when the row is clicked.
 */
package com.garnorio.m25258.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.m25258.widget.video.VideoVerticalLayout;

public class HomeViewHolder extends BaseViewHolder {
    private VideoVerticalLayout layout;

    public HomeViewHolder(HomeAdapter adapter, View itemView, RecyclerView.Adapter recyclerView) {
        super(itemView, recyclerView);
        layout = (VideoVerticalLayout) itemView.findViewById(R.id.fragment_home_item);
    }

    @Override
    public void setEntityData(Object object) {
        // Casts to VideoDetailBean; any other type throws ClassCastException.
        setEntityData((VideoDetailBean) object);
    }

    public void setEntityData(VideoDetailBean bean) {
        super.setEntityData(bean);
        layout.setInfoWidthRatio(bean.filePath, bean.iconUrl, bean.summary, 10, 13);
        // A fresh listener on every bind keeps the click tied to the current bean after recycling.
        itemView.setOnClickListener(new HomeItemClickListener(this, bean));
    }


}
