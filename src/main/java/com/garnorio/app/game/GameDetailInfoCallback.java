/*
 * Receives the game detail response for GameDetailActivity, stores it, and moves the activity's
 * load chain on to the related-apps request.
 */
package com.garnorio.app.game;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameInfoBean;

/**
 * 游戏详情回调
 *
 */
class GameDetailInfoCallback extends ProtocolListener {

    final GameDetailActivity activity;

    GameDetailInfoCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // A response that arrives after the activity has begun finishing is dropped, so no views
        // are touched then.
        if (!activity.isFinishing()) {
            //显示错误页
            activity.showLoadFailLayout();
        }
    }

    public void onSuccess(ApiResponse response, GameInfoBean data) {
        if (!activity.isFinishing()) {
            //保存数据
            activity.gameDetailBean = data;
            //加载相关游戏
            activity.loadRecommendList();
            //评论数量信息
            activity.commentCount = data.errorCode;
            // The comment count is taken from the bean's errorCode field and shown on the tab
            // before the related-apps response returns.
            activity.updateCommentCount();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        // Casts the payload and routes it to the typed overload; a payload that is not a
        // GameInfoBean throws ClassCastException here.
        onSuccess(response, (GameInfoBean) data);
    }
}
