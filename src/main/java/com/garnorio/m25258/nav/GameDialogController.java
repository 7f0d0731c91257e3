/*
 * Starts two requests in init: an update check whose callback may open an AppUpdateDialog into the
 * dialog field, and an app-update check that runs after its cached time is cleared. dismissDialog
 * closes that dialog and clears the field.
 */
package com.garnorio.m25258.nav;

import android.content.Context;

import com.garnorio.m25258.dialog.AppUpdateDialog;
import com.garnorio.m25258.request.comment.AppUpdateCheckRequest;
import com.garnorio.m25258.request.comment.UpdateCheckRequest;

public class GameDialogController {
    AppUpdateDialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes further dismissDialog calls do nothing until the next
            // dialog is shown.
            dialog = null;
        }
    }

    public void init(Context context) {
        (new UpdateCheckRequest(context, new GameDialogCallback(this, context))).start();
        AppUpdateCheckRequest.clearCacheTime(context);
        // Asks which installed games have a newer version; the answer fills their update rows.
        new AppUpdateCheckRequest(context, new AppUpdateCheckCallback(context)).start();
    }
}
