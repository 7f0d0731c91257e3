package com.garnorio.m25258.widget.actionbar;

import com.garnorio.pelrorel.widget.actionbar.ActionbarListener;

/**
 * 搜索Actionbar的事件
 */
public interface SearchActionListener extends ActionbarListener {

    /**
     * 点击了删除按钮
     */
    void onClearAction();
}
