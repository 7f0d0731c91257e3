/*
 * Opens the item list for one game category, passing its name and id. The context comes from the
 * holder at tap time.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.app.bean.game.GameCategoryBean;
import com.garnorio.m25258.nav.router.GameRouter;

class GameCategoryClickListener implements View.OnClickListener {

    final GameCategoryHolder holder;
    final GameCategoryBean category;

    GameCategoryClickListener(GameCategoryHolder holder, GameCategoryBean category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameCategoryItemListActivity(holder.getContext(), category.name, category.id);
    }
}
