/*
 * Reports the outcome of a game detail request to the activity's bottom bar. Success marks the
 * game as true and failure as false, both with the same third argument "2".
 */
package com.garnorio.app.game;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

class GameDetailCallback extends ProtocolListener<String> {

    final GameDetailActivity activity;

    GameDetailCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String ret) {
        super.onError(errorCode, ret);
        // Skips the UI update once the activity is finishing, so a late response does not touch a
        // screen that is being torn down.
        if (!activity.isFinishing()) {
            activity.bottomLayout.setMarkData(activity.gameId, false, "2");
        }
    }

    public void onSuccess(ApiResponse response, String data) {
        super.onSuccess(response, data);
        if (!activity.isFinishing()) {
            activity.bottomLayout.setMarkData(activity.gameId, true, "2");
        }
    }
}
