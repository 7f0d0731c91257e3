/*
 * Email registration screen. The register button checks email, password and nickname in that
 * order, and passes the three texts to doRegister only when all three checks pass. Results of
 * activities started from this page are forwarded to the third-party login layout.
 * onReleaseResources dismisses any loading dialog, detaches click listeners and drops the view
 * references.
 */
package com.garnorio.m25258.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.app.R;
import com.garnorio.app.widget.login.ThreePartLoginLayout;

public class RegiestEmailFragment extends BaseHandlerFragment {

    private EditText emailEt;
    private EditText pwdEt;
    private EditText nickNameEt;
    private ImageView scanView;
    private TextView registerButton;
    private ThreePartLoginLayout loginLayout;

    /**
     * 进度条
     */
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regiest_email;
    }

    /**
     * 关闭进度条
     */
    private void clearHandler() {
        // The dialog is set to null after dismissing, so calling this again does nothing;
        // onReleaseResources calls it even when no dialog was shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onReleaseResources() {
        clearHandler();
        if (loginLayout != null) {
            // The login layout's child views are removed before its reference is dropped.
            loginLayout.removeAllViews();
            loginLayout = null;
        }

        if (scanView != null) {
            scanView.setOnClickListener(null);
            scanView = null;
        }

        if (registerButton != null) {
            registerButton.setOnClickListener(null);
            registerButton = null;
        }

        emailEt = null;
        pwdEt = null;
        nickNameEt = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Intent is passed on to loginLayout; the request and result codes are not
        // checked here.
        super.onActivityResult(requestCode, resultCode, data);
        // 把授权回调交给loginLayout
        loginLayout.handleResultData(data);
    }

    @Override
    protected void initViews(View fragmentView) {
        emailEt = fragmentView.findViewById(R.id.fragment_regiest_input_email);
        pwdEt = fragmentView.findViewById(R.id.fragment_regiest_e_input_pwd);
        nickNameEt = fragmentView.findViewById(R.id.fragment_regiest_e_input_nick_name);
        scanView = fragmentView.findViewById(R.id.fragment_regiest_email_scan);

        int textColor = getResources().getColor(R.color.common_black);
        ViewUtils.addLengthLimit(emailEt, textColor);
        ViewUtils.addLengthLimit(pwdEt, textColor);
        ViewUtils.addLengthLimit(nickNameEt, textColor);
        ViewUtils.bindPasswordToggle(scanView, pwdEt);

        registerButton = fragmentView.findViewById(R.id.layout_regiest_btn);
        // The fragment itself is the listener, and onClick dispatches on the view id.
        registerButton.setOnClickListener(this);

        loginLayout = fragmentView.findViewById(R.id.layotu_three_part_login);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_regiest_btn:
                // Each validator receives the EditText itself. The first failing check ends the
                // chain, so later fields are not checked and doRegister is not called.
                if (ViewUtils.validateEmail(emailEt)) {
                    String email = emailEt.getText().toString();

                    if (ViewUtils.validatePassword(pwdEt)) {
                        String pwd = pwdEt.getText().toString();

                        if (ViewUtils.validateNickname(nickNameEt)) {
                            String nickName = nickNameEt.getText().toString();
                            doRegister(email, pwd, nickName);
                        }
                    }
                }
                break;
        }
    }

    private void doRegister(String email, String password, String nickName) {

    }
}
