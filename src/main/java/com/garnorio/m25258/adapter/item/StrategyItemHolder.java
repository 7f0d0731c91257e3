/*
 * Binds one EntityGameDetailStrategyItemBean to a list row showing the cover image, title, summary
 * and formatted release time. The whole row opens the entry's detail screen.
 */
package com.garnorio.m25258.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.app.R;
import com.garnorio.app.bean.game.EntityGameDetailStrategyItemBean;

/**
 * 钻石列表条目
 */
public class StrategyItemHolder extends BaseViewHolder {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView timeView;

    public StrategyItemHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        // These view ids come from activity_game_diamond_list_item, the layout that
        // DiamondListAdapter inflates for this holder.
        iconView = (ImageView) view.findViewById(R.id.activity_game_diamond_list_item_icon);
        titleView = (TextView) view.findViewById(R.id.activity_game_diamond_list_item_title);
        descView = (TextView) view.findViewById(R.id.activity_game_diamond_list_item_desc);
        timeView = (TextView) view.findViewById(R.id.activity_game_diamond_list_item_time);
    }

    @Override
    public void setEntityData(Object entityItemBeanList) {
        // Casts to EntityGameDetailStrategyItemBean, so other bean types throw ClassCastException.
        setEntityData((EntityGameDetailStrategyItemBean) entityItemBeanList);
    }

    public void setEntityData(EntityGameDetailStrategyItemBean bean) {
        super.setEntityData(bean);

        //加载图标
        ImageLoaderUtils.displayImage(bean.cover, iconView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));

        titleView.setText(bean.title);
        descView.setText(bean.summary);
        timeView.setText(TimeUtils.formatDate(bean.releasedTime, true));

        // Set on itemView on every bind, so a recycled row opens the entry bound last.
        itemView.setOnClickListener(new StrategyItemClickListener(this, bean));
    }
}
