/*
 * Shows a prompt screen whose button, when it exists in the layout, closes the activity through
 * AppNoticeAutoInstallClickListener.
 */
package com.garnorio.m25258.app.setttings;

import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.app.R;

/**
 * @from 提示开启自动安装
 */
public class AppNoticeAutoInstallActivity extends BaseActivity {


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_auto_intall;
    }

    @Override
    protected void initViews() {
        TextView dialogTitleTV= (TextView) findViewById(R.id.layout_notice_auto_intall_btn);
        // The lookup is null-checked, so a layout without this button leaves the screen with no
        // close action instead of crashing.
        if (dialogTitleTV!=null){
            dialogTitleTV.setOnClickListener(new AppNoticeAutoInstallClickListener(this));
        }

    }

    @Override
    protected void onRelease() {

    }
}
