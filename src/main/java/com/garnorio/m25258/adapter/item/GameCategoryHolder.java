/*
 * Binds a GameCategoryBean into a category row: the icon is loaded by URL with a gray placeholder,
 * followed by the name and the package count. The whole row gets a tap listener that opens the
 * category's list.
 */
package com.garnorio.m25258.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameCategoryBean;

/**
 * 游戏分类详情条目
 */
public class GameCategoryHolder extends BaseViewHolder {


    private ImageView iconView;
    private TextView nameView;
    private TextView countView;

    public GameCategoryHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);

        iconView = (ImageView) view.findViewById(R.id.fragment_game_category_item_icon);
        nameView = (TextView) view.findViewById(R.id.fragment_game_category_item_name);
        countView = (TextView) view.findViewById(R.id.fragment_game_category_item_count);
    }

    @Override
    public void setEntityData(Object entityItemBeanList) {
        // Casts to GameCategoryBean, so other bean types throw ClassCastException.
        setEntityData((GameCategoryBean) entityItemBeanList);
    }

    public void setEntityData(GameCategoryBean category) {
        super.setEntityData(category);
        //加载图标
        ImageLoaderUtils.displayImage(category.icon, iconView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        nameView.setText(category.name);
        // For example, a packageCount of 12 shows 12款应用.
        countView.setText(category.packageCount + "款应用");

        // A new listener on every bind keeps the tap tied to the category last bound to this
        // recycled row.
        itemView.setOnClickListener(new GameCategoryClickListener(this, category));
    }
}
