/*
 * Click listener set on the circle name in UserReplyByMeAdapter rows; tapping the name runs no
 * action.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

class ReplyInfoNameClickListener implements View.OnClickListener {
    final UserReplyByMeAdapter owner;

    ReplyInfoNameClickListener(UserReplyByMeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }

}
