/*
 * Callback interface that receives a search keyword string.
 */
package com.garnorio.pelrorel.widget.actionbar.listener;

public interface OnSearchActionListener {

    /**
     * 响应搜索按钮的点击事件.
     *
     * @param keyword
     *         搜索关键词.
     */
    void onSearchAction(String keyword);
}
