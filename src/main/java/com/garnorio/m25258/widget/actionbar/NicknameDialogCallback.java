/*
 * Connects the nickname dialog to the network. Each submitted nickname goes out in a
 * ModifyNicknameRequest whose listener keeps the same value for the success case.
 */
package com.garnorio.m25258.widget.actionbar;

import com.garnorio.m25258.dialog.NicknameUpdateCallback;
import com.garnorio.m25258.request.user.ModifyNicknameRequest;

class NicknameDialogCallback implements NicknameUpdateCallback {

    final NicknameClickListener clickListener;

    NicknameDialogCallback(NicknameClickListener nicknameClickListener) {
        this.clickListener = nicknameClickListener;
    }

    @Override
    public void updateNickName(String nickname) {
        new ModifyNicknameRequest(clickListener.layout.getContext(), nickname, new NicknameRequestListener(this, nickname)).send();
    }
}
