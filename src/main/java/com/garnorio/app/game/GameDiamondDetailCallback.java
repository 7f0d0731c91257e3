/*
 * On a successful game news response, fills the activity's diamond item view and makes it visible.
 * It then starts the web fragment on the URL passed in the launching intent under "url" and shows
 * its loading state.
 */
package com.garnorio.app.game;

import android.view.View;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameNewsBean;

class GameDiamondDetailCallback extends ProtocolListener<GameNewsBean> {

    final GameDiamondDetailActivity activity;

    GameDiamondDetailCallback(GameDiamondDetailActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ApiResponse response, GameNewsBean data) {
        super.onSuccess(response, data);
        if (!activity.isFinishing()) {
            activity.diamondItemLayout.setEntityGameBean(data);
            activity.diamondItemLayout.setVisibility(View.VISIBLE);
            // The page load starts only after the bean has arrived, so the header view is filled
            // before the web content begins.
            activity.webFragment.loadUrl(activity.getIntent().getStringExtra("url"));
            activity.webFragment.showLoading();
        }
    }
}
