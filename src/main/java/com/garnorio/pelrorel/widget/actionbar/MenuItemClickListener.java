/*
 * Click handler for one menu item: it forwards the item's id, read at click time, to the layout's
 * basicAction, and does nothing while that listener is null.
 */
package com.garnorio.pelrorel.widget.actionbar;

import android.view.View;

import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuItem;

class MenuItemClickListener implements View.OnClickListener {

    final ActionbarNormalLayout layout;
    final ActionbarMenuItem menuItem;

    MenuItemClickListener(ActionbarNormalLayout layout, ActionbarMenuItem menuItem) {
        this.layout = layout;
        this.menuItem = menuItem;
    }

    /**
     * 菜单点击事件处理
     */
    @Override
    public void onClick(View v) {
        if (layout.basicAction != null) {
            layout.basicAction.onMenuAction(menuItem.getMenuItemId());
        }
    }
}
