/*
 * Image-based menu item that is itself the view added to the action bar. Its id is 0 until
 * setMenuItemId is called, and it is what MenuItemClickListener reports on click.
 */
package com.garnorio.pelrorel.widget.actionbar.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ActionbarMenuImageView extends ImageView implements ActionbarMenuItem {

    private int menuItemId;

    public ActionbarMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getMenuItemId() {
        return menuItemId;
    }

    @Override
    public View getMenuItemView() {
        return this;
    }

    @Override
    public void setMenuItemId(int menuId) {
        menuItemId = menuId;
    }
}
