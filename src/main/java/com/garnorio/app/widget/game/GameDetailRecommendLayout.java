/*
 * Recommendation block of the game detail page: a titled row of fixed item slots inside
 * contentLayout. setEntityGameItemBeans fills slot i from list item i with icon, title and a click
 * listener, and the number of slots, not the list size, bounds the loop.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.pelrorel.util.ImageLoaderUtils;

import java.util.List;

public class GameDetailRecommendLayout extends LinearLayout {
    private TextView titleView;
    private ViewGroup contentLayout;

    public GameDetailRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_fragment_item_title);
        // The title comes from resources here, so callers only supply items.
        titleView.setText(getResources().getString(R.string.text_game_recommend));
        contentLayout = (ViewGroup) findViewById(R.id.activity_game_detail_recommend_content);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setEntityGameItemBeans(List gameItemBeans) {
        // List items beyond the child count are ignored; e.g. 6 items and 4 slots show the first
        // 4.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View itemLayout = contentLayout.getChildAt(i);
            // A list shorter than the slot count hides every slot that has no data.
            if (i >= gameItemBeans.size()) {
                // 隐藏掉没有设置数据的子布局
                itemLayout.setVisibility(INVISIBLE);
                continue;
            }
            // Resetting to VISIBLE is needed because an earlier shorter list may have hidden this
            // slot; INVISIBLE slots keep their space, so the row does not reflow.
            itemLayout.setVisibility(VISIBLE);
            GameSummaryBean gameItemBean = (GameSummaryBean) gameItemBeans.get(i);
            ImageView iconView = (ImageView) itemLayout
                    .findViewById(R.id.activity_game_detail_recommend_item_icon);
            TextView titleView = (TextView) itemLayout
                    .findViewById(R.id.activity_game_detail_recommend_item_title);
            // 显示图标
            ImageLoaderUtils.displayImage(gameItemBean.filePath, iconView, ImageLoaderUtils
                    .buildDisplayOptions(R.color.common_basic_gray));
            // 显示标题
            titleView.setText(gameItemBean.iconUrl);
            // 设置点击事件
            itemLayout.setOnClickListener(new RecommendItemClickListener(this, gameItemBean));
        }
    }
}
