/*
 * Registration screen with two tabs, phone and email, each backed by a fragment. The fragments are
 * added in that order, so their positions are 0 and 1. Tab clicks switch by position,
 * setTabSelected highlights the matching tab view, and activity results go only to the fragment at
 * the current position. The screen registers as a login observer in initData, removes itself in
 * releaseViews, and closes on any reported login.
 */
package com.garnorio.app.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.tab.BaseTabActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.register.RegiestEmailFragment;
import com.garnorio.m25258.register.RegiestPhoneFragment;
import com.garnorio.m25258.observer.LoginObserver;
import com.garnorio.m25258.observer.UserLoginManager;

/**
 * 账号注册
 *
 */
public class RegiestActivity extends BaseTabActivity implements LoginObserver {

    /**
     * 手机注册
     */
    private RegiestPhoneFragment phoneFragment;

    /**
     * 邮箱注册
     */
    private RegiestEmailFragment emailFragment;

    /**
     * 手机注册tab
     */
    private TextView phoneTabView;
    /**
     * 邮件注册tab
     */
    private TextView emailTabView;

    @Override
    protected void releaseViews() {
        // The observer is removed before the views are dropped, so no login callback reaches a
        // released screen.
        UserLoginManager.getInstance().removeUserLoginObserverAction(this);
        if (phoneTabView != null) {
            phoneTabView.setOnClickListener(null);
            phoneTabView = null;
        }
        if (emailTabView != null) {
            emailTabView.setOnClickListener(null);
            emailTabView = null;
        }
        phoneFragment = null;
        emailFragment = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regiest;
    }

    @Override
    protected void onInitViews() {
        // Both fragments are created and added up front, phone first so it is tab 0.
        phoneFragment = new RegiestPhoneFragment();
        emailFragment = new RegiestEmailFragment();
        // 添加手机注册页面
        addFragment(phoneFragment);
        addFragment(emailFragment);
    }

    @Override
    protected void initData() {
        setTitle(R.string.text_regiest);
        // Starts on position 0, which is the phone fragment added first in onInitViews.
        setCurrentFragment(0);
        UserLoginManager.getInstance().addUserLoginObserverAction(this);
    }

    @Override
    protected void onInitListeners() {
        // The tab views are looked up here, not in onInitViews. setTabSelected dereferences them,
        // so it must not run before this method.
        phoneTabView = (TextView) findViewById(R.id.tab_regiest_phone);
        emailTabView = (TextView) findViewById(R.id.tab_regiest_email);

        phoneTabView.setOnClickListener(this);
        emailTabView.setOnClickListener(this);
    }

    @Override
    protected void setTabSelected(int position, boolean selected) {
        // Positions other than 0 and 1 change no tab view.
        if (position == 0) {
            phoneTabView.setSelected(selected);
        } else if (position == 1) {
            emailTabView.setSelected(selected);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result reaches only the fragment now shown. For example, at position 1 it goes to
        // emailFragment and the phone fragment never sees it.
        if (getCurrentFragment() == 0) {
            phoneFragment.onActivityResult(requestCode, resultCode, data);
        } else if (1 == getCurrentFragment()) {
            emailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; any other view id does nothing here.
        switch (v.getId()) {
            case R.id.tab_regiest_phone:
                // 手机注册
                switchTab(0);
                break;
            case R.id.tab_regiest_email:
                // 邮箱注册
                switchTab(1);
                break;
        }
    }

    @Override
    public void onLoginSuccess(boolean isLogin) {
        // Any login reported by the manager closes the screen, whatever isLogin holds.
        finish();
    }
}
