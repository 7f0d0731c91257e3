/*
 * Hosts a single GameRecentListFragment in a frame layout under the diamond title. The fragment
 * does its own loading, and the remaining lifecycle hooks are left empty.
 */
package com.garnorio.app.game;

import android.content.Context;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.game.ranking.GameRecentListFragment;

/**
 * 钻石列表
 */

public class GameDiamondListActivity extends BaseTitleFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_framelayout;
    }

    @Override
    protected void initFragments() {
        GameRecentListFragment fragment = new GameRecentListFragment();
        // lazyLoadData is called before the add transaction is committed, so the fragment has the
        // context before it is attached.
        fragment.lazyLoadData(context);
        fragmentManager.beginTransaction().add(R.id.layout_framelayout, fragment).commit();
    }

    @Override
    protected void initData() {
        // The title comes from a fixed string resource rather than from an intent extra.
        setTitle(R.string.text_diamond);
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
