/*
 * Republishes view ids from the generated R.id class of com.garnorio.app as constants with the
 * same names, so code here can name them through IdRes. Unlike the literal values in LayoutRes,
 * these follow whatever ids the resource build assigns.
 */
package com.garnorio.pelrorel.app;

import com.garnorio.app.R;
public final class IdRes {
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int center = R.id.center;
    public static final int left = R.id.left;
    public static final int right = R.id.right;
    public static final int activity_hover_layout = R.id.activity_hover_layout;
    /**
     * WebViewActivity adds its WebViewFragment into the container with this id, inside the layout
     * LayoutRes.layout_framelayout.
     */
    public static final int layout_framelayout = R.id.layout_framelayout;
    public final static int layout_actionbar_menu_text = R.id.layout_actionbar_menu_text;
    public final static int layout_actionbar_menu_icon = R.id.layout_actionbar_menu_icon;
    public final static int layout_actionbar_back = R.id.layout_actionbar_back;
    public final static int layout_actionbar_title = R.id.layout_actionbar_title;

    public static final int layout_actionbar_title_layout = R.id.layout_actionbar_title_layout;

    /**
     * Named after the list layouts in LayoutRes.
     */
    public final static int layout_listview = R.id.layout_listview;
    public final static int layout_listview_custom = R.id.layout_listview_custom;
    public final static int layout_footerview = R.id.layout_footerview;
    public final static int loading_layout = R.id.loading_layout;
    public final static int loading_layout_loading = R.id.loading_layout_loading;
    public final static int loading_layout_nodata = R.id.loading_layout_nodata;
    public final static int loading_layout_fail = R.id.loading_layout_fail;
    public final static int dlg_loading_content = R.id.dlg_loading_content;

    /**
     * These recycler view, pull recycler view, pager and web view ids mirror same-named entries in
     * LayoutRes.
     */
    public final static int layout_recycleview = R.id.layout_recycleview;
    public final static int layout_recycleview_pull = R.id.layout_recycleview_pull;
    public final static int layout_viewpager = R.id.layout_viewpager;
    public final static int layout_webview = R.id.layout_webview;
}
