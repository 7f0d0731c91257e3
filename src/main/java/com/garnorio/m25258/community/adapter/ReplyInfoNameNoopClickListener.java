/*
 * Click listener set on the circle name in UserReplyToMeAdapter rows; its handler performs no
 * action, so name taps do nothing.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

class ReplyInfoNameNoopClickListener implements View.OnClickListener {
    final UserReplyToMeAdapter adapter;

    ReplyInfoNameNoopClickListener(UserReplyToMeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }

}
