/*
 * Enforces the nickname cap on each edit and shows the character count.
 */
package com.garnorio.m25258.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.ToastUtils;

/**
 * 监听昵称输入事件
 */

class NicknameTextWatcher implements TextWatcher {
    final NicknameDialog dialog;
    final TextView numView;

    NicknameTextWatcher(NicknameDialog dialog, TextView numView) {
        this.dialog = dialog;
        this.numView = numView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text over 16 bytes and over 8 characters triggers a toast and is cut to 8. The delete
        // re-enters afterTextChanged, where 8 characters fail the length test and the counter
        // shows 8. Ten ASCII letters (10 bytes) pass and show 10.
        if(s.toString().getBytes().length > 16
                && s.toString().length() > 8){
            ToastUtils.showLongToast(dialog.context, R.string.toast_nickname_is_to_length);
            if(s.length() > 8){
                s.delete(8, s.length());
            }

        }else{
            numView.setText(String.valueOf(s.length()));
        }
    }

}
