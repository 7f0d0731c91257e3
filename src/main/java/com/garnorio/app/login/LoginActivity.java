/*
 * Login screen: validates the typed account and password, then sends a login request whose
 * callback shows progress, toasts the outcome and closes the screen on success. The screen also
 * closes whenever the user login manager reports a login; it subscribes in initData and
 * unsubscribes in releaseViews, which also detaches click listeners and drops view references.
 * Activity results are passed to the third-party login layout, and the single actionbar item opens
 * registration.
 */
package com.garnorio.app.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.app.R;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.request.user.LoginRequest;
import com.garnorio.m25258.observer.LoginObserver;
import com.garnorio.m25258.observer.UserLoginManager;
import com.garnorio.app.widget.login.ThreePartLoginLayout;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity implements LoginObserver {

    /**
     * 第三方登录布局
     */
    private ThreePartLoginLayout threePartLoginLayout;

    /**
     * 输入账号
     */
    private EditText accountEt;
    /**
     * 输入密码
     */
    private EditText pwdEt;

    /**
     * 输入密码的明文密文切换
     */
    private ImageView pwdScanView;

    /**
     * Community option checkbox; its checked state is read on login and passed to login() as the
     * check flag.
     */
    private CheckBox communityCheckBox;

    /**
     * 忘记密码按钮
     */
    private TextView resetPwdView;
    /**
     * 登录按钮
     */
    private TextView loginBtn;

    /**
     * The observer is removed first so the manager cannot call back into this screen after its
     * views are released.
     */
    @Override
    protected void releaseViews() {
        // 移除登录注销的监听
        UserLoginManager.getInstance().removeUserLoginObserverAction(this);
        // Each view is null-checked and then nulled, so a second call skips the listener cleanup.
        if (threePartLoginLayout != null) {
            threePartLoginLayout.removeAllViews();
            threePartLoginLayout = null;
        }
        // 密码明文密文切换
        if (pwdScanView != null) {
            pwdScanView.setOnClickListener(null);
            pwdScanView = null;
        }
        if (resetPwdView != null) {
            resetPwdView.setOnClickListener(null);
            resetPwdView = null;
        }
        if (loginBtn != null) {
            loginBtn.setOnClickListener(null);
            loginBtn = null;
        }
        communityCheckBox = null;
        accountEt = null;
        pwdEt = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitViews() {
        // Views are looked up by id in activity_login; an id missing from the layout would make
        // the calls that follow throw.
        threePartLoginLayout = (ThreePartLoginLayout) findViewById(R.id.layotu_three_part_login);
        threePartLoginLayout.setNoticeText(R.string.text_login_by_three_part);
        accountEt = (EditText) findViewById(R.id.activity_login_input_account);
        pwdEt = (EditText) findViewById(R.id.activity_login_input_pwd);
        pwdScanView = (ImageView) findViewById(R.id.activity_login_pwd_scan);

        int pwdColor = getResources().getColor(R.color.common_black);
        ViewUtils.addLengthLimit(accountEt, pwdColor);
        ViewUtils.addLengthLimit(pwdEt, pwdColor);
        // 绑定切换明文密文
        ViewUtils.bindPasswordToggle(pwdScanView, pwdEt);

        communityCheckBox = (CheckBox) findViewById(R.id.activity_login_by_community);
        loginBtn = (TextView) findViewById(R.id.layout_login_btn);
        resetPwdView = (TextView) findViewById(R.id.activity_login_reset_pwd);

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        loginBtn.setOnClickListener(this);
        resetPwdView.setOnClickListener(this);
        post(new LoginActivityPostRunnable(this));

        // 登录的总的弹框
        String toast = getIntent().getStringExtra("toast");
        // TextUtils.isEmpty covers both an absent extra (null) and an empty one, so no toast is
        // shown in either case.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showLongToast(context, toast);
        }
    }

    @Override
    protected void initData() {
        setTitle(R.string.text_login);
        // 添加登录注销的监听
        UserLoginManager.getInstance().addUserLoginObserverAction(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its data intent, whatever the request or result code;
        // Android may pass that intent as null.
        threePartLoginLayout.handleResultData(data);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 重置密码
            case R.id.activity_login_reset_pwd:
                AccountRouter.startResetPasswordActivity(context);
                break;
            // 登录
            case R.id.layout_login_btn:
                // 验证账号和密码
                if (ViewUtils.validateAccount(accountEt)) {
                    // The account is read only after its validator passes, and the password only
                    // after its own; a failed check sends nothing.
                    String account = accountEt.getText().toString();
                    if (ViewUtils.validatePassword(pwdEt)) {
                        String pwd = pwdEt.getText().toString();
                        boolean isCheck = communityCheckBox.isChecked();
                        login(account, pwd, isCheck);
                    }
                }
                break;
        }
    }

    /**
     * 发送登录请求
     */
    public void login(String account, String pwd, boolean check) {
        // Each request gets a fresh LoginCallback bound to this activity, which drives the loading
        // dialog, the toasts and finish().
        LoginRequest request = new LoginRequest(context, account, pwd, new LoginCallback(this));
        request.send();
    }

    @Override
    public void onLoginSuccess(boolean isLogin) {
        // Any login reported by the manager closes this screen, whatever isLogin holds.
        finish();
    }

    @Override
    public void onMenuAction(int itemId) {
        // Opens registration for any itemId; initActionbarMenu adds the register item as the only
        // item.
        AccountRouter.startRegiestActivity(context);
    }

    @Override
    public void initActionbarMenu() {
        super.initActionbarMenu();
        // The register item is a text view inflated from a layout, labelled, and given the
        // register menu id. It is added after the base menu setup has run.
        ActionbarMenuTextView textView = (ActionbarMenuTextView) ViewUtil.inflate(context, R.layout.layout_actionbar_menu_text);
        textView.setText(R.string.text_regiest);
        textView.setMenuItemId(R.id.action_menu_regiest);
        super.addMenuItem(textView);
    }
}
