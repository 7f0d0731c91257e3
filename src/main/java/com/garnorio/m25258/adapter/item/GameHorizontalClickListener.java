/*
 * On tap, reports the game's extra through BaseApplication.onEventClick, then opens its detail
 * screen with appId and iconUrl using the holder's context.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

class GameHorizontalClickListener implements View.OnClickListener {

    final GameHorizontalHolder holder;
    final GameSummaryBean bean;

    GameHorizontalClickListener(GameHorizontalHolder holder, GameSummaryBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The event is sent first, so it is recorded even if opening the detail screen throws.
        BaseApplication.onEventClick(bean.extra);
        GameRouter.startGameDetailActivity(holder.getContext(), bean.appId, bean.iconUrl);
    }
}
