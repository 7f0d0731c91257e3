/*
 * Click listener for a game-collection row's cancel control that hands each click to the
 * GameCollectionCancelCallback supplied by UserCollectionGameLayout.bindData.
 */
package com.garnorio.app.widget.user;

import android.view.View;

class GameCollectionCancelListener implements View.OnClickListener {
    final UserCollectionGameLayout layout;
    final GameCollectionCancelCallback cancelCallback;

    GameCollectionCancelListener(UserCollectionGameLayout layout, GameCollectionCancelCallback cancelCallback) {
        this.layout = layout;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed, and the click then does nothing.
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
