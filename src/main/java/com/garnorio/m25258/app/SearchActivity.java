/*
 * A search screen with an action bar search box over two stacked fragments, a preset fragment on
 * top and the result fragment beneath it. onSearchAction is the single entry point for keywords,
 * whether they come from the search box or from the preset fragment. A new non-empty keyword is
 * passed to the result fragment and the preset is hidden, while an empty keyword shows the preset
 * again. currentKeyword filters out repeated searches, and back from the results returns to the
 * preset by searching for the empty string.
 */
package com.garnorio.m25258.app;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.garnorio.pelrorel.app.base.fragment.BaseFragmentActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.search.SearchPresetFragment;
import com.garnorio.m25258.search.SearchResultFragment;
import com.garnorio.m25258.widget.actionbar.ActionbarSearchLayout;
import com.garnorio.m25258.widget.actionbar.SearchActionListener;

/**
 * 搜索应用的Activity
 *
 */
public class SearchActivity extends BaseFragmentActivity implements SearchActionListener {
    // 自定义的ActionbarSearchLayout编辑框
    private ActionbarSearchLayout searchLayout;

    // 顶部搜索框预制内容显示的fragmeng
    private SearchPresetFragment presetFragment;
    // 搜索结果显示的Fragment
    private SearchResultFragment resultFragment;

    // 上一次搜索的内容
    private String currentKeyword = "";

    @Override
    protected void initCustomViews() {
        // 搜索框
        searchLayout = (ActionbarSearchLayout) findViewById(R.id.layout_actionbar_search);
        searchLayout.setActionbarSearchLayoutAction(this);
    }

    @Override
    protected void onFragmentSelected(int position, boolean isLogin) {

    }

    @Override
    public boolean isTouchInScrollArea(Rect ev, Point point) {
        boolean result;
        // The result fragment counts as showing exactly when the preset fragment is hidden, since
        // the preset sits over it in the same container.
        if (resultFragment != null && presetFragment.isHidden()) {
            // 如果搜索结果fragment显示了的话
            result = resultFragment.isTouchInScrollArea(ev, point);
        } else {
            result = super.isTouchInScrollArea(ev, point);
        }
        return result;
    }

    @Override
    public boolean isScrollAtTop() {
        boolean result;
        if (resultFragment != null && presetFragment.isHidden()) {
            // 如果搜索结果fragment显示了的话
            result = resultFragment.isScrollAtTop();
        } else {
            result = super.isScrollAtTop();
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initFragments() {
        // 预制fragment
        presetFragment = new SearchPresetFragment();
        presetFragment.setOnActionBarSearchAction(this);
        // The preset content starts loading at once, because it is what the user sees first.
        presetFragment.lazyLoadData(context);
        // 搜索结果fragment
        resultFragment = new SearchResultFragment();
        // 显示到界面上
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_framelayout, resultFragment);
        // The preset fragment is added after resultFragment so it is drawn on top and covers the
        // results until it is hidden.
        fragmentTransaction.add(R.id.layout_framelayout, presetFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void releaseReferences() {
        // 引用置空
        if (searchLayout != null) {
            searchLayout.setActionbarSearchLayoutAction(null);
            searchLayout = null;
        }
        // 引用置空
        if (presetFragment != null) {
            presetFragment.setOnActionBarSearchAction(null);
            presetFragment = null;
        }
        resultFragment = null;
    }

    @Override
    public void onBackPressed() {
        // 搜索结果可返回时,回到预制内容
        if (resultFragment != null && resultFragment.handleBackPressed()) {
            // When the result fragment accepts back, searching for "" resets currentKeyword and
            // shows the preset. Otherwise the activity handles back as usual.
            onSearchAction("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClearAction() {

    }

    @Override
    public void onMenuAction(int menuId) {

    }

    @Override
    public void onSearchAction(String keyWords) {
        // The box is updated on every call, even for a repeated keyword, so a keyword picked in
        // the preset fragment appears in the box.
        searchLayout.setSearchInput(keyWords);
        // 判断搜索内容是否和上一次搜索的内容一致
        if (!currentKeyword.equals(keyWords)) {
            currentKeyword = keyWords;
            // 判断内容是否为空
            if (!TextUtils.isEmpty(keyWords)) {
                // 搜索，显示搜索结果界面
                if (resultFragment != null) {
                    resultFragment.setKeyWords(keyWords);
                }
                // 更换显示内容
                setSearchMode(false);
            } else {
                // 显示搜索预制内容
                setSearchMode(true);
            }
        }
    }

    /**
     * 设置搜索模式
     *
     * @param showPreset true预制内容,false搜索结果
     */
    private void setSearchMode(boolean showPreset) {
        // setCanReturn is kept in step with the mode: only the results view accepts back, which
        // onBackPressed uses to return to the preset.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 设置是否可以返回
        resultFragment.setCanReturn(!showPreset);
        // 更换界面
        if (showPreset) {
            fragmentTransaction.show(presetFragment);
        } else {
            fragmentTransaction.hide(presetFragment);
        }
        fragmentTransaction.commit();
    }
}
