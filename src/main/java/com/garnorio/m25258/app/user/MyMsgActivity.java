/*
 * Hosts two message tabs: ReplyToMeFragment at index 0 and MessageListFragment at index 1, shown
 * through the videoTab and gameTab views. Tab clicks go through selectTab, and onTabSelected
 * highlights the tab and lazily loads the selected fragment. On tab 0, back presses, the
 * scroll-at-top check and touch-region checks go to ReplyToMeFragment; otherwise they fall back to
 * the base class. The starting tab comes from the intent extra "MyMsgActivity_tab".
 */
package com.garnorio.m25258.app.user;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.tab.BaseTabActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.community.user.message.MessageListFragment;
import com.garnorio.m25258.community.user.message.ReplyToMeFragment;

/**
 * 我的消息主界面
 */

public class MyMsgActivity extends BaseTabActivity {

    private TextView videoTab;
    private TextView gameTab;


    private ReplyToMeFragment replyFragment;
    private MessageListFragment messageFragment;


    /**
     * This order makes the reply fragment tab 0 and the message list tab 1.
     */
    @Override
    protected void initFragments() {

        replyFragment = new ReplyToMeFragment();
        messageFragment = new MessageListFragment();
        addFragment(replyFragment);
        addFragment(messageFragment);


    }

    /**
     * Highlighting follows select in both directions; data is loaded only when the tab becomes
     * selected.
     */
    @Override
    protected void onTabSelected(int tabIndex, boolean select) {

        if (tabIndex == 0) {
            videoTab.setSelected(select);
            if (select) {
                replyFragment.lazyLoadData(activity);
            }
        } else if (tabIndex == 1) {
            gameTab.setSelected(select);
            if (select) {
                messageFragment.lazyLoadData(activity);
            }
        }
    }

    @Override
    protected void initTabViews() {
        videoTab = (TextView) findViewById(R.id.tab_msg_to_me);
        gameTab = (TextView) findViewById(R.id.tab_msg_by_me);
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_msg_to_me:
                selectTab(0);
                break;
            case R.id.tab_msg_by_me:
                selectTab(1);
                break;
        }
    }

    /**
     * The base setup runs first. A null intent falls back to tab 0, and both selectTab and
     * setCurrentFragment receive the same index.
     */
    @Override
    protected void initCurrentTab() {
        super.initCurrentTab();
        //获取标签选择项 0与我相关的、1 我发出的
        int tab = 0;
        if (getIntent() != null) {
            tab = getIntent().getIntExtra("MyMsgActivity_tab", 0);
        }
        selectTab(tab);
        setCurrentFragment(tab);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.text_user_msg);
    }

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
        replyFragment = null;
        messageFragment = null;
    }

    /**
     * Only the tab 0 fragment can consume the back press; on tab 1 the activity's default handling
     * always runs.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentTabIndex() == 0 && replyFragment != null && replyFragment.onBackPressed()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * On tab 0 the answer comes from ReplyToMeFragment's own scroll position; on tab 1 it comes
     * from the base class.
     */
    @Override
    public boolean isScrollAtTop() {
        if (getCurrentTabIndex() == 0 && replyFragment != null) {
            return replyFragment.isScrollAtTop();
        } else {
            return super.isScrollAtTop();
        }
    }

    /**
     * The touch-region test is delegated in the same way as isScrollAtTop: to ReplyToMeFragment on
     * tab 0, and to the base class otherwise.
     */
    @Override
    public boolean onTouchRegion(Rect target, Point event) {
        if (getCurrentTabIndex() == 0 && replyFragment != null) {
            return replyFragment.onTouchRegion(target, event);
        } else {
            return super.onTouchRegion(target, event);
        }

    }
}
