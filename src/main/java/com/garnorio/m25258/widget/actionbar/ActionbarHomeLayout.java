/*
 * Home-screen action bar with search, split-screen and download buttons. initViews, run from
 * onFinishInflate, makes this layout the click listener of the three buttons. onClick matches the
 * tapped view, records an analytics event through setTcaData, then routes to the matching screen.
 * The event name depends on position, which the host sets with setPosition. release detaches the
 * listeners and drops the references, and the constructor registers with ViewBinder so the context
 * can trigger release.
 */
package com.garnorio.m25258.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.widget.actionbar.ActionbarTitleLayout;
import com.garnorio.app.R;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.nav.router.AppRouter;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 首页的actionbar控件
 */
public class ActionbarHomeLayout extends ActionbarTitleLayout implements View.OnClickListener, Releasable {

    private ImageView searchButton;
    private ImageView splitScreenButton;
    private ImageView downloadButton;
    /**
     * Picks the event prefix in setTcaData: 0 and 2 log events, and any other value logs nothing.
     * It stays 0 until setPosition is called.
     */
    private int position;

    public ActionbarHomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    private void initViews() {
        searchButton = (ImageView) findViewById(R.id.layout_actionbar_home_search);
        splitScreenButton = (ImageView) findViewById(R.id.layout_actionbar_home_split_screen);
        downloadButton = (ImageView) findViewById(R.id.layout_actionbar_home_download);
        searchButton.setOnClickListener(this);
        splitScreenButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * type is 0 for search, 1 for split screen and 2 for download, matching the calls in onClick.
     * For example, position 2 with type 1 logs the game-home split-screen event.
     */
    private void setTcaData(int type) {
        if (position == 0) {
            if (type == 0) {
                BaseApplication.onEventClick("首页_搜索");
            } else if (type == 1) {
                BaseApplication.onEventClick("首页_分屏");
            } else if (type == 2) {
                BaseApplication.onEventClick("首页_下载");
            }
        } else if (position == 2) {
            if (type == 0) {
                BaseApplication.onEventClick("游戏首页_搜索");
            } else if (type == 1) {
                BaseApplication.onEventClick("游戏首页_分屏");
            } else if (type == 2) {
                BaseApplication.onEventClick("游戏首页_下载");
            }
        }
    }

    @Override
    public void release() {
        // The null checks let release run more than once, or before inflation, without failing.
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
        if (splitScreenButton != null) {
            splitScreenButton.setOnClickListener(null);
            splitScreenButton = null;
        }
        if (downloadButton != null) {
            downloadButton.setOnClickListener(null);
            downloadButton = null;
        }
    }

    @Override
    public void onClick(View v) {
        // After release the button fields are null, so no equals call matches and taps do nothing.
        if (v.equals(searchButton)) {
            setTcaData(0);
            AppRouter.startSearchActivity(getContext());
        } else if (v.equals(splitScreenButton)) {
            setTcaData(1);
            VideoRouter.startVideoSplitActivity(getContext());
        } else if (v.equals(downloadButton)) {
            setTcaData(2);
            AccountRouter.startDownloadActivity(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
