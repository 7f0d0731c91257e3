/*
 * Share UI listener for the diamond detail screen: after the base completion handling runs, it
 * asks the activity to post its share experience.
 */
package com.garnorio.app.game;

import android.content.Context;

import com.garnorio.m25258.share.ShareUiListener;

class GameDiamondDetailCompleteTask extends ShareUiListener {

    final GameDiamondDetailActivity activity;

    GameDiamondDetailCompleteTask(GameDiamondDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        super.onComplete(response);
        activity.postShareExperience();
    }
}
