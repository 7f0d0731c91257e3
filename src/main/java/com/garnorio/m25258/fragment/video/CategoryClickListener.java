/*
 * Click listener created once per category chip in VideoItemListFragment.loadData; a click selects
 * its SortFilterBean, which highlights that chip and reloads the list for that category.
 */
package com.garnorio.m25258.fragment.video;

import android.view.View;

import com.garnorio.m25258.bean.video.SortFilterBean;

/**
 * 可点击的分类Listener
 *
 */
class CategoryClickListener implements View.OnClickListener {

    final VideoItemListFragment fragment;
    final SortFilterBean category;

    CategoryClickListener(VideoItemListFragment fragment, SortFilterBean category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        fragment.selectCategory(category);
    }
}
