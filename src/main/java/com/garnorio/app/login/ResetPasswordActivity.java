/*
 * Password reset screen: the user enters a phone number, a verification code obtained through the
 * security code view, and the new password twice. On submit, each field is validated in order and
 * the two passwords must match before a reset request is sent. The request's callback shows
 * loading, toasts errors, and closes the screen on success. The pending request is kept in a
 * package-visible field that the callback clears when the request finishes.
 */
package com.garnorio.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.request.user.ResetPasswordRequest;
import com.garnorio.m25258.view.securitycode.SecurityCodeView;

/**
 * 重置密码页面
 *
 */
public class ResetPasswordActivity extends BaseActivity {

    /**
     * 要重置的密码帐号的手机号
     */
    private EditText phoneEt;
    /**
     * 获得的验证码
     */
    private EditText codeEt;
    /**
     * 输入密码
     */
    private EditText pwdEt;
    /**
     * 密码触发明文密文切换监听控件
     */
    private ImageView pwdScanView;

    /**
     * 再次输入密码
     */
    private EditText pwdSecondEt;
    /**
     * 密码触发明文密文切换监听控件
     */
    private ImageView pwdSecondScanView;

    /**
     * 确定按钮
     */
    private TextView submitBtn;

    /**
     * 验证码布局
     */
    private SecurityCodeView securityCodeView;

    /**
     * Drops the view references and detaches the click listeners, so the views are not held once
     * the screen is released.
     */
    @Override
    protected void releaseViews() {
        phoneEt = null;
        codeEt = null;
        pwdEt = null;
        pwdSecondEt = null;
        phoneEt = null;
        phoneEt = null;
        securityCodeView = null;
        // 显示密码明文密文切换
        if (pwdScanView != null) {
            pwdScanView.setOnClickListener(null);
            pwdScanView = null;
        }
        if (pwdSecondScanView != null) {
            pwdSecondScanView.setOnClickListener(null);
            pwdSecondScanView = null;
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(null);
            submitBtn = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onInitViews() {
        phoneEt = (EditText) findViewById(R.id.activity_reset_password_phone);
        codeEt = (EditText) findViewById(R.id.activity_reset_password_code);
        pwdEt = (EditText) findViewById(R.id.activity_reset_password_pwd);
        pwdSecondEt = (EditText) findViewById(R.id.activity_reset_password_pwd_second);
        pwdScanView = (ImageView) findViewById(R.id.activity_reset_password_scan);
        pwdSecondScanView = (ImageView) findViewById(R.id.activity_reset_password_scan_second);
        securityCodeView = (SecurityCodeView) findViewById(R.id.activity_reset_password_get_code);

        // The security code view is handed the phone input it works with.
        securityCodeView.setPhoneEt(phoneEt);

        // The same black colour is passed to the length limit of all four inputs.
        int pwdColor = getResources().getColor(R.color.common_black);
        ViewUtils.addLengthLimit(phoneEt, pwdColor);
        ViewUtils.addLengthLimit(codeEt, pwdColor);
        ViewUtils.addLengthLimit(pwdEt, pwdColor);
        ViewUtils.addLengthLimit(pwdSecondEt, pwdColor);

        // 显示密码明文密文切换
        ViewUtils.bindPasswordToggle(pwdScanView, pwdEt);
        // 显示密码明文密文切换
        ViewUtils.bindPasswordToggle(pwdSecondScanView, pwdSecondEt);

        submitBtn = (TextView) findViewById(R.id.activity_reset_password_btn);

        // Only the submit button is wired to this activity's onClick.
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.text_forgot_password);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 提交重置密码
            case R.id.activity_reset_password_btn:
                // 验证手机号码格式
                if (ViewUtils.validatePhone((TextView) phoneEt)) {
                    // Checks run in field order and stop at the first failure: phone, then code,
                    // then password, then the repeated password.
                    String phone = phoneEt.getText().toString();
                    if (ViewUtils.validateVerifyCode(codeEt)) {
                        String code = codeEt.getText().toString();
                        // 验证密码的格式
                        if (ViewUtils.validatePassword(pwdEt)) {
                            String newPwd = pwdEt.getText().toString();
                            if (ViewUtils.validatePassword(pwdSecondEt)) {
                                // 验证两个输入密码是否一致
                                String newPwd2 = pwdSecondEt.getText().toString();
                                // The comparison is exact and case-sensitive. For example,
                                // "Secret1" and "secret1" differ, so the mismatch toast appears
                                // and no request is sent.
                                if (!newPwd.equals(newPwd2)) {
                                    ToastUtils.showLongToast(context, R.string.toast_password_not_uniform);
                                } else {
                                    // Only the first password is sent; at this point it equals the
                                    // second.
                                    resetPassword(phone, code, newPwd);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Holds the request in flight; it is package-private so ResetPasswordCallback can set it back
     * to null when the request finishes.
     */
    ResetPasswordRequest request;

    /**
     * 发送重置密码请求
     */
    private void resetPassword(String phone, String code, String newPwd) {
        // Each submit replaces this field with a new request. A second tap while one is pending
        // overwrites the reference to the first.
        request = new ResetPasswordRequest(context, phone, code, newPwd, new ResetPasswordCallback(this));
        request.send();
    }
}
