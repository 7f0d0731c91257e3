/*
 * Hosts two favorites tabs: a video fragment at index 0 and a game fragment at index 1. Tab clicks
 * call selectTab, and onTabSelected highlights the tab view and lazily loads the fragment when it
 * becomes selected. Back presses go to the current tab's fragment first. The starting tab comes
 * from the intent extra "CollectionActivity_tab" and defaults to 0.
 */
package com.garnorio.m25258.app.user;

import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.tab.BaseTabActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.download.FavoriteGameFragment;
import com.garnorio.m25258.download.FavoriteVideoFragment;

/**
 * 收藏
 */

public class CollectionActivity extends BaseTabActivity {

    private TextView videoTab;
    private TextView gameTab;

    private FavoriteVideoFragment videoFragment;
    private FavoriteGameFragment gameFragment;

    /**
     * The order of addFragment fixes the tab indices 0 and 1 that onTabSelected, onClick and
     * onBackPressed rely on.
     */
    @Override
    protected void initFragments() {
        videoFragment = new FavoriteVideoFragment();
        gameFragment = new FavoriteGameFragment();
        addFragment(videoFragment);
        addFragment(gameFragment);
    }

    /**
     * Called both when a tab is selected and when it is deselected; data is loaded only on
     * selection.
     */
    @Override
    protected void onTabSelected(int tabIndex, boolean select) {
        if (tabIndex == 0) {
            videoTab.setSelected(select);
            if (select) {
                videoFragment.lazyLoadData(activity);
            }
        } else if (tabIndex == 1) {
            gameTab.setSelected(select);
            if (select) {
                gameFragment.lazyLoadData(activity);
            }
        }
    }

    @Override
    protected void initTabViews() {
        videoTab = (TextView) findViewById(R.id.tab_collection_video);
        gameTab = (TextView) findViewById(R.id.tab_collection_game);
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_collection_video:
                selectTab(0);
                break;
            case R.id.tab_collection_game:
                selectTab(1);
                break;
        }
    }


    /**
     * The activity closes only if the current tab's fragment does not consume the back press by
     * returning true.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentTabIndex() == 0 && videoFragment != null
                && videoFragment.onBackPressed()) {
            return;
        }
        if (1 == getCurrentTabIndex() && gameFragment != null
                && gameFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initCurrentTab() {
        // The extra is read once, and the intent is cleared afterwards, so later getIntent() calls
        // return null.
        int tab = getIntent().getIntExtra("CollectionActivity_tab", 0);
        setIntent(null);
        setCurrentFragment(tab);
        selectTab(tab);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.text_user_collection);
    }

    /**
     * Detaches the click listeners and drops the fragment and view references.
     */
    @Override
    protected void releaseTabViews() {
        if (videoTab != null) {
            videoTab.setOnClickListener(null);
            videoTab = null;
        }
        if (gameTab != null) {
            gameTab.setOnClickListener(null);
            gameTab = null;
        }
        gameFragment = null;
        videoFragment = null;
    }

}
