/*
 * Shows the about screen: the layout comes from getLayoutRes, initData sets the title, and
 * initContentView fills a heading whose text formats the app's version name into a string
 * resource.
 */
package com.garnorio.m25258.app.setttings;

import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseTitleActivity;
import com.garnorio.pelrorel.util.DeviceInfo;
import com.garnorio.app.R;

public class AboutActivity extends BaseTitleActivity {


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.text_about_activity_title);
    }

    @Override
    protected void initContentView() {
        TextView aboutTitleTV= (TextView) findViewById(R.id.about_title_tv);
        // The version name from DeviceInfo is the format argument of text_about_title, so the
        // heading changes with each build's version.
        aboutTitleTV.setText(getString(R.string.text_about_title,DeviceInfo.getVersionName(this)));

    }

    @Override
    protected void releaseViews() {

    }
}
