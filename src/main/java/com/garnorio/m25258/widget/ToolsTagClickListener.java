/*
 * Click handler bound to one CategoryBean tag that reports the tag to the grid view's
 * actionListener and ignores the click when no listener is set.
 */
package com.garnorio.m25258.widget;

import android.view.View;

import com.garnorio.m25258.bean.CategoryBean;

/**
 * 工具标签网格控件点击事件监听器
 *
 */
class ToolsTagClickListener implements View.OnClickListener {

    final ToolsTagsGridView view;
    final CategoryBean tag;

    ToolsTagClickListener(ToolsTagsGridView view, CategoryBean tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (this.view.actionListener != null) {
            this.view.actionListener.onItemClick(this.tag);
        }
    }
}
