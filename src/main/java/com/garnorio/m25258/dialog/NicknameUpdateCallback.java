/*
 * Receives the nickname accepted by the confirm listener.
 */
package com.garnorio.m25258.dialog;

/**
 * 昵称对话框的回调
 */

public interface NicknameUpdateCallback {
    void updateNickName(String nickname);
}
