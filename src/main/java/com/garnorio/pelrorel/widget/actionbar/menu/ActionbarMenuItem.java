/*
 * Contract for action bar menu entries: an int id reported on click plus the view to add.
 */
package com.garnorio.pelrorel.widget.actionbar.menu;

import android.view.View;

public interface ActionbarMenuItem {

    /**
     * 设置菜单ID
     */
    void setMenuItemId(int menuId);

    /**
     * 返回菜单ID
     */
    int getMenuItemId();

    View getMenuItemView();
}
