/*
 * Receives the result of the update check that GameDialogController starts. A successful response
 * is cast to GameUpdateInfo and then shown as an AppUpdateDialog. The dialog is stored in the
 * controller's dialog field so that dismissDialog can close it later.
 */
package com.garnorio.m25258.nav;

import android.content.Context;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.bean.game.GameUpdateInfo;
import com.garnorio.m25258.dialog.AppUpdateDialog;

class GameDialogCallback extends ProtocolListener {
    final GameDialogController owner;
    final Context context;

    GameDialogCallback(GameDialogController controller, Context context) {
        owner = controller;
        this.context = context;
    }

    public void onGameLoaded(ApiResponse response, GameUpdateInfo info) {
        // Runs the base listener's success handling before the dialog is built.
        super.onSuccess(response, info);
        // When ViewUtil reports the context as finishing, no dialog is created and owner.dialog
        // keeps its previous value.
        if(!ViewUtil.isFinishing(context)) {
            owner.dialog = AppUpdateDialog.create(context, info);
            owner.dialog.show();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        onGameLoaded(response, (GameUpdateInfo) data);
    }
}
