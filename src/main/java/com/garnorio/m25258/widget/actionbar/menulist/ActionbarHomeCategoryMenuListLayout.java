/*
 * Second-level menu of the home category action bar with two entries, new and hot, of which one is
 * selected at a time. initViews wires both entries to this class, and onClick moves the selection
 * and reports the clicked view id to the action listener. release() unhooks both entries after the
 * base class cleanup.
 */
package com.garnorio.m25258.widget.actionbar.menulist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.app.R;

/**
 * 功能描述:首页 分类 二级菜单
 */
public class ActionbarHomeCategoryMenuListLayout extends ActionbarMenuLayout {

    /**
     * 最新
     */
    private View actionMenuListNew;
    /**
     * 最热
     */
    private View actionMenuListHot;


    public ActionbarHomeCategoryMenuListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(View v) {
        actionMenuListNew = v.findViewById(R.id.action_menu_list_new);
        actionMenuListHot = v.findViewById(R.id.action_menu_list_hot);
        if (actionMenuListNew != null) {
            actionMenuListNew.setOnClickListener(this);
        }
        if (actionMenuListHot != null) {
            // Hot stays the selected entry until new is clicked.
            actionMenuListHot.setSelected(true);
            actionMenuListHot.setOnClickListener(this);
        }
    }

    @Override
    public void release() {
        super.release();
        if (actionMenuListNew != null) {
            actionMenuListNew.setOnClickListener(null);
            actionMenuListNew = null;
        }

        if (actionMenuListHot != null) {
            actionMenuListHot.setOnClickListener(null);
            actionMenuListHot = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The layout itself is also a click target, set in the base constructor; its id matches
        // neither case, so only the listener call runs.
        switch (v.getId()) {
            case R.id.action_menu_list_new:
                actionMenuListNew.setSelected(true);
                actionMenuListHot.setSelected(false);
                break;
            case R.id.action_menu_list_hot:
                actionMenuListNew.setSelected(false);
                actionMenuListHot.setSelected(true);
                break;
        }
        if (actionListener != null) {
            actionListener.onMenuAction(v.getId());
        }
    }
}
