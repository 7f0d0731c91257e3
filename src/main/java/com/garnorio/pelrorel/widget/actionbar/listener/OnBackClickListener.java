/*
 * Callback fired when the action bar's back button is clicked.
 */
package com.garnorio.pelrorel.widget.actionbar.listener;

public interface OnBackClickListener {
    /**
     * 响应返回按钮的点击事件.
     */
    void onBackClick();
}
