/*
 * Switches the home screen's content between a recommendation fragment at index 0 and a games
 * fragment at index 2. Both are added once and then toggled with hide and show. currentIndex
 * starts at -1 and holds the requested tab: setCurrentTab stores it while the view is not yet
 * created, and initData applies it after adding both children hidden. Showing a child also starts
 * its lazy load and moves the action bar to the same index. Back presses and visibility changes go
 * only to the child at currentIndex.
 */
package com.garnorio.m25258.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.widget.actionbar.ActionbarHomeLayout;

/**
 * 首页-综合界面
 */
public class ComprehenFragment extends BaseHandlerFragment {

    // 推荐
    private HomeFragment homeFragment;
    // 游戏
    private GameFragment gameFragment;

    // fragment管理器
    private FragmentManager fragmentManager;

    /**
     * ActionBar
     */
    private ActionbarHomeLayout actionbarLayout;

    // 当前的index
    private int currentIndex = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_comprehen;
    }

    @Override
    protected void initData() {
        super.initData();

        this.homeFragment = new HomeFragment();
        this.gameFragment = new GameFragment();

        // 获取fragment管理器
        fragmentManager = this.getChildFragmentManager();
        // 添加fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_comprehen_content, homeFragment);
        fragmentTransaction.add(R.id.fragment_comprehen_content, gameFragment);

        // Both children start hidden so that only setCurrentFragment decides which one is visible;
        // with index -1 both stay hidden.
        fragmentTransaction.hide(homeFragment);
        fragmentTransaction.hide(gameFragment);
        // 应用前面的动作
        fragmentTransaction.commit();

        setCurrentFragment(this.currentIndex);
    }

    @Override
    public boolean handleBackPressed() {
        // The visible child gets the first chance to consume a back press. Index 1 or -1 has no
        // child, so the press goes straight to the base class.
        if ((0 == this.currentIndex && this.homeFragment != null && this.homeFragment.handleBackPressed()) || (2 == this.currentIndex && this.gameFragment != null && this.gameFragment.handleBackPressed())) {
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    protected void onReleaseResources() {
        this.homeFragment = null;
        this.gameFragment = null;
        this.fragmentManager = null;
    }

    /**
     * 切换动作
     *
     * @param position
     * @param isShow
     */
    protected void switchFragment(int position, boolean isShow) {
        BaseFragment baseFragment = null;
        // Only 0 and 2 map to children; any other position, including the initial -1, makes this
        // call do nothing.
        if (position == 0) {
            baseFragment = this.homeFragment;
        } else if (2 == position) {
            baseFragment = this.gameFragment;
        }
        if (baseFragment != null) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            if (isShow) {
                fragmentTransaction.show(baseFragment);
                baseFragment.lazyLoadData(this.mContext);
                // 切换到不同的模式
                if (this.actionbarLayout != null) {
                    this.actionbarLayout.setPosition(position);
                }
            } else {
                fragmentTransaction.hide(baseFragment);
            }
            // commitAllowingStateLoss lets the switch go ahead even after state is saved, but the
            // change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initViews(View view) {
        actionbarLayout = (ActionbarHomeLayout) view.findViewById(R.id.layout_actionbar_home);
    }

    @Override
    public void onFragmentShow(boolean isShow) {
        super.onFragmentShow(isShow);
        int index = this.currentIndex;
        if (index == 0) {
            if (this.homeFragment != null) {
                this.homeFragment.onFragmentShow(isShow);
            }
        } else if (index == 2) {
            if (this.gameFragment != null) {
                this.gameFragment.onFragmentShow(isShow);
            }
        }
    }

    /**
     * 设置当前的fragment
     *
     * @param index
     */
    public void setCurrentFragment(int index) {
        // The old child is hidden only when the index changes, so re-selecting the same tab shows
        // it again and repeats its lazy load. Going from 0 to 2, for example, hides home and then
        // shows games.
        if (this.currentIndex != index) {
            // 把之前的设置为隐藏
            switchFragment(this.currentIndex, false);
        }
        this.currentIndex = index;
        switchFragment(this.currentIndex, true);
    }

    /**
     * 设置对应的tab选中
     *
     * @param index
     */
    public void setCurrentTab(int index) {
        // Before the view is created, the index is only stored, and initData applies it later
        // through setCurrentFragment.
        if (isViewCreated()) {
            // fragment是否初始化后了
            setCurrentFragment(index);
        } else {
            this.currentIndex = index;
        }
    }
}
