/*
 * Shows the settings menu with feedback, about and logout items, and handles all their clicks in
 * one onClick switch on view ids. Feedback and about open their screens through SettingsRouter,
 * while logout signs the user out through UserManager, hides its own item and shows a toast. The
 * logout item is visible only while UserManager reports a logged-in user; this is checked when the
 * views are set up and again after logout.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

import com.garnorio.pelrorel.app.base.BaseTitleActivity;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.nav.router.SettingsRouter;

public class SettingsActivity extends BaseTitleActivity {

    private View feedbackItem;
    private View aboutItem;
    private View logoutItem;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {
        setTitle(R.string.text_settings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_settings_feedback:
                SettingsRouter.startFeedbackActivity(context);
                break;
            case R.id.activity_settings_about:
                SettingsRouter.startAboutActivityy(this);
                break;
            case R.id.activity_settings_logout:
                UserManager.getInstance().logoutUser();
                // Re-checks the login state, so after logout the item is hidden right away.
                updateLogoutVisibility();
                ToastUtils.showToast(this, "退出成功！");
                break;
        }
    }

    private void updateLogoutVisibility() {
        if (UserManager.getInstance().isLoggedIn()) {
            logoutItem.setVisibility(View.VISIBLE);
        } else {
            logoutItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContentView() {
        feedbackItem = findViewById(R.id.activity_settings_feedback);
        aboutItem = findViewById(R.id.activity_settings_about);
        logoutItem = findViewById(R.id.activity_settings_logout);
        feedbackItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        updateLogoutVisibility();
    }

    /**
     * Detaches the click listeners of the feedback and about items and drops the references to
     * them.
     */
    @Override
    protected void releaseViews() {
        if (feedbackItem!=null){
            feedbackItem.setOnClickListener(null);
            feedbackItem=null;
        }
        if (aboutItem!=null){
            aboutItem.setOnClickListener(null);
            aboutItem=null;
        }

    }
}
