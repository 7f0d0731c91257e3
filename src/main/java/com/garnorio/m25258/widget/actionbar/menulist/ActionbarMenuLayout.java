/*
 * Base for action bar drop-down menus added as an overlay to the activity's content view.
 * attachToActivity adds the menu once and hides it, show() makes it visible, and a touch release
 * or cancel on it hides it again. onLayout stacks the children right-aligned below the action bar
 * and status bar, while subclasses bind items in initViews and handle clicks, including clicks on
 * the overlay.
 */
package com.garnorio.m25258.widget.actionbar.menulist;

import com.garnorio.app.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrorel.translucent.StatusBarUtils;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.widget.actionbar.listener.OnMenuActionListener;

/**
 * 功能描述:菜单基类
 */
public abstract class ActionbarMenuLayout extends LinearLayout implements View.OnClickListener,
        Releasable {

    /**
     * 状态栏的高度
     */
    private int statusBarHeight;

    private RectF menuBounds;

    protected OnMenuActionListener actionListener;

    public ActionbarMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(getContext());
        setOnClickListener(this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    protected void init(Context context) {
        menuBounds = new RectF();
        // Below KitKat the height stays 0, so the menu starts directly under the action bar
        // offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        }
        ViewBinder.getInstance().register(context, this);
    }

    protected abstract void initViews(View v);

    public void attachToActivity(Activity activity) {
        // The parent check makes repeated calls harmless because the menu is added only once.
        if (getParent() == null) {
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            rootView.addView(this);
            hide();
        }
    }

    protected void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        actionListener = null;
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception sees the event before any child, so lifting a finger on a menu item also
        // hides the menu; the superclass result is returned, so children are not cut off from the
        // event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                hide();
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int actionBarHeight = DensityUtils.dipToPx(getContext(), 48);
        // Example: at density 2 with a 50px status bar, offset = 96 + 50 - 10 = 136px.
        int offset = actionBarHeight + statusBarHeight - DensityUtils.dipToPx(getContext(), 5);
        int width = getWidth();
        int left = l;
        int bottom = b;
        menuBounds.top = offset;
        menuBounds.right = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is placed flush right at its measured size, directly below the previous
            // one; the l and t arguments are not used for placement.
            left = width - child.getMeasuredWidth();
            bottom = offset + child.getMeasuredHeight();
            child.layout(left, offset, width, bottom);
            offset += child.getMeasuredHeight();
        }
        // menuBounds spans from the first offset to the last child's bottom and starts at the last
        // child's left edge; with no children, left and bottom keep l and b.
        menuBounds.left = left;
        menuBounds.bottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                hide();
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnActionBarMenuAction(OnMenuActionListener onActionBarMenuAction) {
        this.actionListener = onActionBarMenuAction;
    }
}
