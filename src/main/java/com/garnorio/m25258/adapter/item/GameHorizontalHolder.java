/*
 * Binds a GameSummaryBean to a GameInfoItemHorizontalLayout in a horizontal list row. It also sets
 * that layout's tap to open the game detail.
 */
package com.garnorio.m25258.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.widget.game.GameInfoItemHorizontalLayout;

/**
 * 游戏列表条目中部分Holder
 * 目前用于横向列表布局
 */
public class GameHorizontalHolder extends BaseViewHolder {

    private GameInfoItemHorizontalLayout layout;

    public GameHorizontalHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        layout = (GameInfoItemHorizontalLayout) itemView.findViewById(R.id.layout_game_horizontal_item);
    }

    @Override
    public void setEntityData(Object object) {
        // Casts to GameSummaryBean, so any other type throws ClassCastException.
        setEntityData((GameSummaryBean) object);
    }

    public void setEntityData(GameSummaryBean bean) {
        super.setEntityData(bean);

        layout.setEntityGameBean(bean);
        // The listener goes on the inner layout, not on itemView. It is rebuilt on each bind to
        // carry the current bean.
        layout.setOnClickListener(new GameHorizontalClickListener(this, bean));
    }

}
