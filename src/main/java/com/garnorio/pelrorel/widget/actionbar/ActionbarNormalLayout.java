/*
 * Concrete action bar with a back button, a title text and menu items appended to its title
 * layout. findViews wires the back button to a BackClickListener, and each added item gets a
 * MenuItemClickListener. Both listeners read basicAction at click time, so the listener can be set
 * before or after items are added, and release() silences them by nulling it.
 */
package com.garnorio.pelrorel.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuItem;

public class ActionbarNormalLayout extends ActionbarBaseLayout {

    /**
     * 标题布局
     */
    private ActionbarTitleLayout titleLayout;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 标题文案
     */
    private TextView titleText;

    public ActionbarNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 查找控件并设置返回按钮点击事件
     */
    @Override
    protected void findViews(View root) {
        titleLayout = (ActionbarTitleLayout) root.findViewById(IdRes.layout_actionbar_title_layout);
        backButton = (ImageView) root.findViewById(IdRes.layout_actionbar_back);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        titleText = (TextView) root.findViewById(IdRes.layout_actionbar_title);
    }

    /**
     * 设置菜单
     */
    public void addMenuItem(ActionbarMenuItem... menuItems) {
        // titleLayout must already be found, so call this after inflation and before release(); an
        // item view that already has a parent, such as one added twice without clearing, makes
        // addView throw.
        for (ActionbarMenuItem menuItem : menuItems) {
            View view = menuItem.getMenuItemView();
            view.setOnClickListener(new MenuItemClickListener(this, menuItem));
            titleLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void release() {
        super.release();
        basicAction = null;
        titleLayout = null;
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    /**
     * 删除菜单
     */
    public void clearMenuItems() {
        if (titleLayout != null) {
            // Counts down and stops above index 1, so children 0 and 1, which balanceMargins
            // treats as the left block and the title, stay; everything appended after them is
            // removed.
            for (int i = titleLayout.getChildCount() - 1; i > 1; i--) {
                View childAt = titleLayout.getChildAt(i);
                titleLayout.removeView(childAt);
            }
        }
    }

    @Override
    protected ViewGroup getTitleLayout() {
        return titleLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(CharSequence title) {
        if (titleText != null)
            titleText.setText(title);
    }
}
