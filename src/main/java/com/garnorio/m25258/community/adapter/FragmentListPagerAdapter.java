/*
 * Feeds a ViewPager from the caller's fragment list, one page per entry. The list is stored by
 * reference, so caller edits take effect after the next data-set change.
 */
package com.garnorio.m25258.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List fragments; // 每个Fragment对应一个item
    // 数据变化后让所有页面重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // 获取当前position对应fragment的id
        return ((Fragment) fragments.get(position)).hashCode();
    }

}
