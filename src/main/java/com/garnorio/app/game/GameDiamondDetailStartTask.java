/*
 * Share response handler for the diamond detail screen: after the base success handling, it asks
 * the activity to post its share experience, the same follow-up that GameDiamondDetailCompleteTask
 * triggers.
 */
package com.garnorio.app.game;

import android.content.Context;

import com.garnorio.m25258.share.ShareRespHandler;

class GameDiamondDetailStartTask extends ShareRespHandler {

    final GameDiamondDetailActivity activity;

    GameDiamondDetailStartTask(GameDiamondDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
        super.onShareSuccess();
        activity.postShareExperience();
    }
}
