/*
 * Handles the nickname change response. On success, the header text and the cached nickname take
 * the submitted value and a toast confirms; on error, the message is toasted. It reaches the
 * layout through the callback and click-listener chain.
 */
package com.garnorio.m25258.widget.actionbar;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.login.UserManager;

class NicknameRequestListener extends ProtocolListener<String> {

    final NicknameDialogCallback callback;
    final String nickname;

    NicknameRequestListener(NicknameDialogCallback nicknameDialogCallback, String nickname) {
        callback = nicknameDialogCallback;
        this.nickname = nickname;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        ToastUtils.showToast(callback.clickListener.layout.getContext(), errorMessage);
    }

    @Override
    public void onSuccess(ApiResponse response, String resultData) {
        // The shown value is the submitted nickname, not resultData, so the header matches what
        // was typed.
        super.onSuccess(response, resultData);
        // Modify displayed nickname
        callback.clickListener.layout.nameView.setText(nickname);
        // Modify local cache
        UserManager.getInstance().setUserNickname(nickname);
        ToastUtils.showToast(callback.clickListener.layout.getContext(), "修改昵称成功！");
    }
}
