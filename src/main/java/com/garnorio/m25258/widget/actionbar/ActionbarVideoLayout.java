/*
 * Action bar for the video home screen, with search and split-screen buttons and two tab labels.
 * initViews, called after inflation, makes this layout the listener of the two buttons. onClick
 * logs an analytics event and then opens the search or split-screen screen. getTabView and
 * getTabCount expose the two labels to a tab host, and the constructor registers with ViewBinder
 * for release.
 */
package com.garnorio.m25258.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.widget.actionbar.ActionbarTitleLayout;
import com.garnorio.app.R;
import com.garnorio.m25258.nav.router.AppRouter;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 视频首页的actionbar控件
 */
public class ActionbarVideoLayout extends ActionbarTitleLayout implements View.OnClickListener, Releasable {

    private ImageView searchButton;
    private ImageView splitScreenButton;
    private TextView vrTabView;
    private TextView threeDTabView;

    public ActionbarVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    private void initViews() {
        // Uses the same button ids as the home action bar, so this layout's XML must define those
        // ids.
        searchButton = (ImageView) findViewById(R.id.layout_actionbar_home_search);
        splitScreenButton = (ImageView) findViewById(R.id.layout_actionbar_home_split_screen);
        vrTabView = (TextView) findViewById(R.id.tv_vr_video);
        threeDTabView = (TextView) findViewById(R.id.tv_3d_video);
        searchButton.setOnClickListener(this);
        splitScreenButton.setOnClickListener(this);
    }

    /**
     * Maps 0 to the VR label and 1 to the 3D label; any other position returns null, consistent
     * with getTabCount returning 2. Both views are null until inflation finishes.
     */
    public View getTabView(int position) {
        if (position == 0) {
            return vrTabView;
        } else if (position == 1) {
            return threeDTabView;
        }
        return null;
    }

    @Override
    public void release() {

    }

    public int getTabCount() {
        return 2;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchButton)) {
            BaseApplication.onEventClick("视频首页_搜索");
            AppRouter.startSearchActivity(getContext());
        } else if (v.equals(splitScreenButton)) {
            BaseApplication.onEventClick("视频首页_分屏");
            VideoRouter.startVideoSplitActivity(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
