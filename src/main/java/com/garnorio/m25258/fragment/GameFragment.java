/*
 * Pages through three game lists (featured, categories and ranking) under a tab strip.
 * initFragments adds them in that order, which fixes their positions at 0, 1 and 2.
 * setFragmentActive uses the same positions to mark the matching tab selected and to lazily load
 * the page being activated. Each tab click hands its index to setCurrentItem, and initData starts
 * on position 0.
 */
package com.garnorio.m25258.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.game.ranking.GameChoicenessFragment;
import com.garnorio.m25258.game.ranking.GameRankingFragment;
import com.garnorio.m25258.game.ranking.GameSimpleListFragment;
import com.garnorio.m25258.view.TagItemView;

/**
 * 首页游戏界面
 */
public class GameFragment extends ViewPagerFragment {

    /**
     * 导航条
     */
    private ViewGroup tabContainer;

    // 子fragment
    private GameChoicenessFragment recommendFragment;
    private GameSimpleListFragment categoryFragment;
    private GameRankingFragment rankFragment;

    /**
     * 导航条上的名字
     */
    private String[] tabTitles = {"精选", "分类", "排行"};

    /**
     * 初始化tab
     */
    private void initTabs() {
        // Tab children are matched to titles by index, so the container may hold at most three
        // children, and each must be a TagItemView.
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            TagItemView tagItemView = (TagItemView) this.tabContainer.getChildAt(i);
            tagItemView.setText(this.tabTitles[i]);
            tagItemView.setOnClickListener(new TabClickListener(this, i));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initData() {
        super.initData();
        setCurrentFragment(0);
    }

    @Override
    public FragmentManager getChildManager() {
        // The pages live in this fragment's own child manager, so their lifecycle follows this
        // fragment.
        return this.getChildFragmentManager();
    }

    @Override
    public void initFragments() {
        this.recommendFragment = new GameChoicenessFragment();
        this.categoryFragment = new GameSimpleListFragment();
        this.rankFragment = new GameRankingFragment();
        addFragment(this.recommendFragment);
        addFragment(this.categoryFragment);
        addFragment(this.rankFragment);
    }

    @Override
    protected void setFragmentActive(int position, boolean isActive) {
        BaseFragment baseFragment = null;
        if (position == 0) {
            baseFragment = this.recommendFragment;
        } else if (1 == position) {
            baseFragment = this.categoryFragment;
        } else if (2 == position) {
            baseFragment = this.rankFragment;
        }
        // 改变标题的选中状态
        View childAt = this.tabContainer.getChildAt(position);
        // The tab at the same position tracks activation, and a position with no tab child is
        // skipped.
        if (childAt != null) {
            childAt.setSelected(isActive);
        }
        // Only activation triggers loading; deactivation just clears the tab's selected state.
        if (baseFragment != null && isActive) {
            baseFragment.lazyLoadData(this.mContext);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.tabContainer = (ViewGroup) view.findViewById(R.id.fragment_game_tab);
        this.initTabs();
    }

    @Override
    protected void releaseFragments() {
        this.tabContainer = null;
        this.recommendFragment = null;
        this.categoryFragment = null;
        this.rankFragment = null;
    }

}
