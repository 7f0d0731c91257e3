/*
 * Runs a search with one hot keyword's tag when its view is clicked, through the fragment's
 * onSearchAction.
 */
package com.garnorio.m25258.search;

import android.view.View;

import com.garnorio.m25258.bean.article.CoverTagBean;

/**
 * 搜索预设的点击适配
 */
class SearchPresetClickListener implements View.OnClickListener{

    final SearchPresetFragment fragment;
    final CoverTagBean item;

    SearchPresetClickListener(SearchPresetFragment fragment,CoverTagBean item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchAction(item.tag);
    }
}
