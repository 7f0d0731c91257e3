/*
 * Opens the detail screen for one strategy entry, passing its title, url, summary, shareUrl and id
 * in that order. The context comes from the holder at tap time.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.app.bean.game.EntityGameDetailStrategyItemBean;
import com.garnorio.m25258.nav.router.GameRouter;

class StrategyItemClickListener implements View.OnClickListener {

    final StrategyItemHolder holder;
    final EntityGameDetailStrategyItemBean bean;

    StrategyItemClickListener(StrategyItemHolder holder, EntityGameDetailStrategyItemBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameDiamondDetailActivity(
                holder.getContext(),
                bean.title,
                bean.url,
                bean.summary,
                bean.shareUrl,
                bean.id);
    }
}
