/*
 * Hosts the game and video search results as two pager pages, with a clickable tab for each.
 * initFragments creates the pages in order, so the game page is position 0 and the video page is
 * position 1. When a page becomes active, its tab is selected and it receives the current keyword.
 * setKeyWords stores a new keyword and reactivates the current page, which makes that page search
 * again. Back presses return canReturn.
 */
package com.garnorio.m25258.search;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.app.R;

/**
 * 搜索结果界面
 */
public class SearchResultFragment extends ViewPagerFragment {

    /**
     * 游戏标题
     */
    private TextView gameTab;
    /**
     * 视频标题
     */
    private TextView videoTab;
    /**
     * 游戏搜索结果
     */
    private GameSearchFragment gameFragment;
    /**
     * 视频搜索结果
     */
    private VideoSearchFragment videoFragment;
    /**
     * 是否可返回
     */
    private boolean canReturn = false;
    /**
     * 搜索关键词
     */
    private String keyWords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void onPagerReady() {
        // The pager starts on the game page, position 0.
        super.onPagerReady();
        setCurrentFragment(0);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    /**
     * This returns canReturn, which starts as false, and the base class is never consulted.
     */
    @Override
    public boolean handleBackPressed() {
        return canReturn;
    }

    /**
     * The order of addFragment calls fixes the positions that setFragmentActive and onClick rely
     * on.
     */
    @Override
    public void initFragments() {
        gameFragment = new GameSearchFragment();
        videoFragment = new VideoSearchFragment();
        // 添加到viewpager
        addFragment(gameFragment);
        addFragment(videoFragment);
    }

    /**
     * Besides marking the tab, activating a page hands it the current keyword. Each page's
     * setKeyWords ignores an empty value and otherwise clears and reloads its results. For
     * example, if the keyword is "racing", switching to the video page runs a video search for
     * "racing".
     */
    @Override
    protected void setFragmentActive(int position, boolean active) {
        if (position == 0) {
            gameTab.setSelected(active);
            if (active) {
                gameFragment.setKeyWords(keyWords);
            }
        } else if (position == 1) {
            videoTab.setSelected(active);
            if (active) {
                videoFragment.setKeyWords(keyWords);
            }
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // The tabs are found before super builds the pager, whose first page selection selects a tab.
        gameTab = (TextView) view.findViewById(R.id.fragment_search_result_game);
        videoTab = (TextView) view.findViewById(R.id.fragment_search_result_video);
        super.onViewCreated(view);

        // The click listeners are added only after super has built the pager. Their clicks go to
        // this fragment's onClick.
        gameTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
    }

    @Override
    protected void releaseFragments() {
        // The listeners are removed and the tab and page references are dropped, so none of them
        // outlive the release.
        if (gameTab != null) {
            gameTab.setOnClickListener(null);
            gameTab = null;
        }
        if (videoTab != null) {
            videoTab.setOnClickListener(null);
            videoTab = null;
        }
        gameFragment = null;
        videoFragment = null;
    }

    @Override
    public void onClick(View v) {
        // Each tab's click switches the pager to its page. That switch is expected to call
        // setFragmentActive for the new page.
        switch (v.getId()) {
            case R.id.fragment_search_result_game:
                setCurrentItem(0);
                break;
            case R.id.fragment_search_result_video:
                setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether handleBackPressed reports the back press as handled.
     */
    public void setCanReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    /**
     * The keyword is stored first, so that reselecting the current page passes the new value to
     * setKeyWords.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        // 进入最后一次选中的界面
        setCurrentFragment(getCurrentPosition());
    }
}
