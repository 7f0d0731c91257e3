package com.garnorio.pelrorel.widget.actionbar.listener;

/**
 * menuId is the value of ActionbarMenuItem.getMenuItemId at click time.
 */
public interface OnMenuActionListener {
    /**
     * 响应菜单按钮的点击事件.
     *
     * @param menuId
     *         按钮ID.
     */
    void onMenuAction(int menuId);
}
