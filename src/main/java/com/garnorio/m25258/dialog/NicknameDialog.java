/*
 * Lets the user edit a nickname: the field is prefilled, the cursor is set at its end, and
 * NicknameTextWatcher trims and counts the text as it changes. Confirm and cancel go to listeners
 * that read this dialog's callback, which dismiss clears.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;
import com.garnorio.pelrorel.util.ViewUtils;

/**
 * 编辑昵称的对话框
 */

public class NicknameDialog extends BaseDialog {
    NicknameUpdateCallback callback;
    private String nickname;

    public NicknameDialog(Context context, String nickname, NicknameUpdateCallback callback) {
        super(context);
        this.callback = callback;
        // This is the same cap as NicknameTextWatcher: a name over 16 bytes in the default charset
        // (UTF-8 on Android) and over 8 characters keeps its first 8. Nine Chinese characters (27
        // bytes) become eight, while a nine-letter ASCII name stays whole. nickname must not be
        // null.
        if(nickname.getBytes().length > 16
                && nickname.length() > 8){

            this.nickname = nickname.substring(0, 8);
        }else{
            this.nickname = nickname;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_update_nickname;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        callback = null;
    }

    @Override
    public void initViews(View rootView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText contentView = (EditText) rootView.findViewById(R.id.dlg_input_nickname);
        View dlg_input_clear = rootView.findViewById(R.id.dlg_input_clear);
        final TextView numView = (TextView) rootView.findViewById(R.id.dlg_input_nickname_num);
        // Added before setText so the prefilled text also updates the counter.
        contentView.addTextChangedListener(new NicknameTextWatcher(this, numView));
        contentView.setText(nickname);
        Selection.setSelection((contentView).getEditableText(), nickname.length());
        ViewUtils.addLengthLimit(contentView, context.getResources().getColor(R.color.common_black));
        ViewUtils.bindClearListener(dlg_input_clear, contentView);
        ViewUtils.bindClearVisibility(dlg_input_clear, contentView);
        rootView.findViewById(R.id.dlg_sure).setOnClickListener(new NicknameConfirmListener(this, contentView));
        rootView.findViewById(R.id.dlg_close).setOnClickListener(new NicknameCancelListener(this));
    }
}
