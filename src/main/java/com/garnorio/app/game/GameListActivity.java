/*
 * Shows a topic game list in a single GameTopicFragment. The fragment is set up from the intent's
 * "slug" and "event_id" extras, and the screen is titled by the "title" extra. The remaining hooks
 * are left empty.
 */
package com.garnorio.app.game;

import android.content.Context;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.game.ranking.GameTopicFragment;

/**
 * 通用游戏列表界面
 */

public class GameListActivity extends BaseTitleFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_framelayout;
    }

    @Override
    protected void initFragments() {
        GameTopicFragment topicFragment = new GameTopicFragment();
        // The slug and event id must be set before lazyLoadData so that the first load uses them;
        // a missing extra passes null.
        topicFragment.setTopicSlug(getIntent().getStringExtra("slug"));
        topicFragment.setEventId(getIntent().getStringExtra("event_id"));
        topicFragment.lazyLoadData(context);
        // The fragment fills the layout's only container, so it is the whole content below the
        // title bar.
        fragmentManager.beginTransaction().add(R.id.layout_framelayout, topicFragment).commit();
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onInitListeners() {

    }

    @Override
    protected void releaseFragment() {

    }

    @Override
    protected void onFragmentSelected(int position, boolean isLogin) {

    }

    @Override
    protected void loadData(Context context) {

    }
}
