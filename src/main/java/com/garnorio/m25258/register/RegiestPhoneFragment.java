/*
 * Phone registration screen. The register button validates phone, verification code and password,
 * then doRegister sends a RegisterByPhoneRequest. Its RegiestPhoneCallback shows and hides the
 * loading dialog and finishes the activity on success. The notice text opens a web page at the
 * server's disclaimer path. Activity results go to the third-party login layout, and
 * onReleaseResources detaches listeners, dismisses the dialog and drops the view and request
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
import com.garnorio.app.request.ApiConfig;
import com.garnorio.m25258.nav.router.AppRouter;
import com.garnorio.m25258.request.user.RegisterByPhoneRequest;
import com.garnorio.m25258.view.securitycode.SecurityCodeView;
import com.garnorio.app.widget.login.ThreePartLoginLayout;

public class RegiestPhoneFragment extends BaseHandlerFragment {

    private EditText phoneEt;
    private EditText securityCodeEt;
    private EditText pwdEt;
    private EditText nickNameEt;
    private ImageView scanView;
    private TextView registerButton;
    private SecurityCodeView securityCodeView;
    private ThreePartLoginLayout loginLayout;
    private TextView noticeTextView;

    /**
     * 进度条
     */
    private LoadingDialog progressDialog;
    /**
     * Request currently in flight; doRegister sets it, and RegiestPhoneCallback.onFinish or
     * onReleaseResources clears it.
     */
    RegisterByPhoneRequest registerTask;

    /**
     * 显示注册进度条
     */
    final void clearHandler() {
        // dismissProgressDialog leaves progressDialog null, so the check below always passes and a
        // new dialog is shown. Calling this twice therefore never leaves two dialogs open.
        dismissProgressDialog();

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity,
                    getString(R.string.dlg_regiest));
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists, so both the callback's onFinish and onReleaseResources
     * can call it.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regiest_phone;
    }

    private void doRegister(String phone, String securityCode, String password,
                            String nickName) {
        // Every tap that passes validation creates a new request. The callback gets this fragment
        // so it can reach the dialog and the activity.
        registerTask = new RegisterByPhoneRequest(activity,
                phone, securityCode, password,
                nickName, new RegiestPhoneCallback(this));
        registerTask.send();
    }

    @Override
    protected void onReleaseResources() {
        dismissProgressDialog();

        if (scanView != null) {
            scanView.setOnClickListener(null);
            scanView = null;
        }

        if (registerButton != null) {
            registerButton.setOnClickListener(null);
            registerButton = null;
        }

        phoneEt = null;
        securityCodeEt = null;
        pwdEt = null;
        nickNameEt = null;
        securityCodeView = null;
        phoneEt = null;
        // The login layout's child views are removed before its reference is dropped.
        if (loginLayout != null) {
            loginLayout.removeAllViews();
            loginLayout = null;
        }
        registerTask = null;
        if (noticeTextView != null) {
            noticeTextView.setOnClickListener(null);
            noticeTextView = null;
        }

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
        phoneEt = fragmentView.findViewById(R.id.fragment_regiest_input_phone);
        securityCodeEt = fragmentView
                .findViewById(R.id.fragment_regiest_input_security_code);
        pwdEt = fragmentView.findViewById(R.id.fragment_regiest_input_pwd);
        nickNameEt = fragmentView
                .findViewById(R.id.fragment_regiest_input_nick_name);
        scanView = fragmentView.findViewById(R.id.fragment_regiest_phone_scan);
        securityCodeView = fragmentView
                .findViewById(R.id.fragment_regiest_input_get_security_code);
        // Gives the security code view the phone field it works with.
        securityCodeView.setPhoneEt(phoneEt);

        int textColor = getResources().getColor(R.color.common_black);
        ViewUtils.addLengthLimit(phoneEt, textColor);
        ViewUtils.addLengthLimit(securityCodeEt, textColor);
        ViewUtils.addLengthLimit(pwdEt, textColor);
        ViewUtils.addLengthLimit(nickNameEt, textColor);
        // The same black text colour is passed with every length limit, and scanView is bound to
        // the password field through ViewUtils.
        ViewUtils.bindPasswordToggle(scanView, pwdEt);

        registerButton = fragmentView.findViewById(R.id.layout_regiest_btn);
        registerButton.setOnClickListener(this);

        loginLayout = fragmentView.findViewById(R.id.layotu_three_part_login);
        noticeTextView = fragmentView
                .findViewById(R.id.layout_user_regiest_bottom_notice);
        noticeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_user_regiest_bottom_notice:
                // The title comes from a string resource. The address is the server host from
                // ApiConfig with the disclaimer path appended.
                AppRouter.startWebViewActivity(activity,
                        getString(R.string.text_regiest_notice_3),
                        ApiConfig.serverHost("http://api.gamecenter.example") + "//api/help/disclaimer");
                break;
            case R.id.layout_regiest_btn:
                // Checks run in the order phone, code, password. The first failure ends the chain
                // and nothing is sent.
                if (ViewUtils.validatePhone(phoneEt)) {
                    String phone = phoneEt.getText().toString();

                    if (ViewUtils.validateVerifyCode(securityCodeEt)) {
                        String securityCode = securityCodeEt.getText().toString();

                        if (ViewUtils.validatePassword(pwdEt)) {
                            String pwd = pwdEt.getText().toString();
                            // The nickname is read as typed, with no validation step, and may be
                            // empty.
                            String nickName = nickNameEt.getText().toString();

                            doRegister(phone, securityCode, pwd, nickName);
                        }
                    }
                }
                break;
        }
    }
}
