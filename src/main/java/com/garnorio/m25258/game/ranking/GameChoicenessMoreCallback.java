/*
 * Handles a further page of new games on the featured page. It appends the games to the shared
 * list, advances the page value orientation and sets loadState back to 2, so the next bottom reach
 * fetches again. A page shorter than 10 stops scroll listening. Errors also set state 2, allowing
 * a retry, and the footer is hidden when the request finishes.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameChoicenessMoreCallback extends ProtocolListener {

    final GameChoicenessFragment fragment;

    GameChoicenessMoreCallback(GameChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int stateCode, String message) {
        super.onError(stateCode, message);
        fragment.loadState = 2;
    }

    @Override
    public void onDataLoaded(ApiResponse response, Object result) {
        onDataLoaded(response, (List) result);
    }

    public void onDataLoaded(ApiResponse response, List beans) {
        if (!fragment.isReleased()) {
            // Example: 6 games remove the listener, so although the state is 2, no further reach
            // arrives to request more.
            if (beans.size() < 10) {
                fragment.removeScrollListener();
            }
            fragment.loadState = 2;
            fragment.games.addAll(beans);
            fragment.notifyDataChanged();
            fragment.hideLoading();
            // 分页加1
            fragment.orientation += 1;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showFooter(false);
    }
}
