/*
 * Text-based menu item that is itself the view added to the action bar, with an id reported on
 * click that is 0 until set.
 */
package com.garnorio.pelrorel.widget.actionbar.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;

public class ActionbarMenuTextView extends TextView implements ActionbarMenuItem {

    private int menuItemId;

    public ActionbarMenuTextView(Context context, AttributeSet attrs) {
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
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Only calls through this resource-id overload get the 7.5dp gap between text and
        // drawable; drawables set through the Drawable overloads keep the current padding.
        setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 7.5F));
    }

    @Override
    public void setMenuItemId(int menuId) {
        this.menuItemId = menuId;
    }
}
