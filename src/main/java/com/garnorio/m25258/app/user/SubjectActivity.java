/*
 * Hosts two post tabs: SubjectListFragment at index 0, with auto-load enabled, and
 * UploadingFragment at index 1. Tab clicks call selectTab, and onTabSelected highlights the tab
 * view and lazily loads the selected fragment. On tab 0, back presses, the scroll-at-top check and
 * touch-region checks are delegated to SubjectListFragment; on tab 1 they use the base class. The
 * starting tab is read from the intent extra "SubjectActivity_tab".
 */
package com.garnorio.m25258.app.user;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.tab.BaseTabActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.community.post.SubjectListFragment;
import com.garnorio.m25258.community.post.UploadingFragment;

/**
 *帖子主界面
 */

public class SubjectActivity extends BaseTabActivity {

    private TextView uploadTab;
    private TextView uploadingTab;


    private SubjectListFragment listFragment;
    private UploadingFragment uploadingFragment;

    /**
     * enableAutoLoad is called on the list fragment before it is added; the uploading fragment
     * gets no such call. The add order fixes the indices 0 and 1.
     */
    @Override
    protected void initFragments() {

        listFragment = new SubjectListFragment();
        listFragment.enableAutoLoad();
        uploadingFragment = new UploadingFragment();
        addFragment(listFragment);
        addFragment(uploadingFragment);
    }

    /**
     * Runs on both select and deselect; lazyLoadData is called only when a tab becomes selected.
     */
    @Override
    protected void onTabSelected(int tabIndex, boolean select) {
        if (tabIndex == 0) {
            uploadTab.setSelected(select);
            if (select) {
                listFragment.lazyLoadData(activity);
            }
        } else if (tabIndex == 1) {
            uploadingTab.setSelected(select);
            if (select) {
                uploadingFragment.lazyLoadData(activity);
            }
        }
    }

    @Override
    protected void initTabViews() {
        uploadTab = (TextView) findViewById(R.id.tab_post_upload);
        uploadingTab = (TextView) findViewById(R.id.tab_post_uploading);
        uploadTab.setOnClickListener(this);
        uploadingTab.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_my_subject;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_post_upload:
                selectTab(0);
                break;
            case R.id.tab_post_uploading:
                selectTab(1);
                break;
        }
    }

    /**
     * Calls the base setup first, then falls back to tab 0 when there is no intent. The same index
     * is passed to selectTab and setCurrentFragment.
     */
    @Override
    protected void initCurrentTab() {
        super.initCurrentTab();
        //获取标签选择项 0 已发布 1 正在上传
        int tab = 0;
        if (getIntent() != null) {
            tab = getIntent().getIntExtra("SubjectActivity_tab", 0);
        }
        selectTab(tab);
        setCurrentFragment(tab);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.text_user_post);
    }

    @Override
    protected void releaseTabViews() {
        if (uploadTab != null) {
            uploadTab.setOnClickListener(null);
            uploadTab = null;
        }
        if (uploadingTab != null) {
            uploadingTab.setOnClickListener(null);
            uploadingTab = null;
        }
        listFragment = null;
        uploadingFragment = null;
    }

    /**
     * Only SubjectListFragment on tab 0 can consume the back press; otherwise the activity handles
     * it.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentTabIndex() == 0 && listFragment != null && listFragment.onBackPressed()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * On tab 0 the list fragment reports whether it is scrolled to the top; on tab 1 the base
     * class answers.
     */
    @Override
    public boolean isScrollAtTop() {
        if (getCurrentTabIndex() == 0 && listFragment != null) {
            return listFragment.isScrollAtTop();
        } else {
            return super.isScrollAtTop();
        }
    }

    /**
     * Touch-region checks follow the same rule as isScrollAtTop: the list fragment decides on tab
     * 0, and the base class on tab 1.
     */
    @Override
    public boolean onTouchRegion(Rect target, Point event) {
        if (getCurrentTabIndex() == 0 && listFragment != null) {
            return listFragment.onTouchRegion(target, event);
        } else {
            return super.onTouchRegion(target, event);
        }
    }
}
