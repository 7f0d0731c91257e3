/*
 * Handles the result of removing one game bookmark. On success it shows a toast, removes the game
 * given at construction from the fragment's list, and refreshes the adapter. It shows the empty
 * message when no games remain. The view steps are skipped once the fragment is detached.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.bean.game.GameSummaryBean;

/**
 * 游戏取消收藏请求适配
 */
class FavoriteGameCancelCallback extends ProtocolListener {

    final FavoriteGameFragment fragment;
    final GameSummaryBean game;

    FavoriteGameCancelCallback(FavoriteGameFragment fragment, GameSummaryBean game) {
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public void onSuccess(ApiResponse response, Object entity) {
        String result = (String) entity;
        onCancelled(response, result);
    }

    public void onCancelled(ApiResponse response, String result) {
        // The base class success handling runs first, before this class's own list updates.
        super.onSuccess(response, result);
        if (!fragment.isDetached()) {
            ToastUtils.showLongToast(fragment.context, "取消收藏成功~");
            // This is the same bean that was passed when the cancel request was built, so the item
            // removed is the one the user acted on.
            fragment.removeItem(game);
            fragment.notifyDataChanged();
            if (fragment.isDataEmpty()) {
                fragment.showMessage("还没有收藏游戏~");
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
