/*
 * Validates the typed nickname on confirm and, if ViewUtils accepts it, hands it to the dialog's
 * callback and closes the dialog.
 */
package com.garnorio.m25258.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtils;

/**
 * 昵称确定事件绑定
 */

class NicknameConfirmListener implements View.OnClickListener {
    final NicknameDialog dialog;
    final EditText input;

    NicknameConfirmListener(NicknameDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        if(TextUtils.isEmpty(nickname)){
            // The toast does not return early; validateNickname still decides the outcome.
            ToastUtils.showLongToast(dialog.context, R.string.toast_nickname_is_null);
        }
        if (ViewUtils.validateNickname(input)) {
            KeyboardUtils.hideSoftInput(dialog.context, input);
            // Called before dismiss, which nulls the callback.
            if(dialog.callback != null){
                dialog.callback.updateNickName(nickname);
            }
            dialog.dismiss();
        }else{
            // On rejection the dialog stays open and the field is made focusable again for
            // editing.
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
        }
    }
}
