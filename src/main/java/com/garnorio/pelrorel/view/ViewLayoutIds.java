/*
 * Collects the generated layout resource ids under one final class, so view code in this package
 * can name a layout here instead of reading R directly. Each field simply copies the matching
 * R.layout value and adds no logic.
 */
package com.garnorio.pelrorel.view;

import com.garnorio.app.R;
/**
 * View中Layout的id
 */

public final class ViewLayoutIds {
    public static final int layout_actionbar_menu_icon = R.layout.layout_actionbar_menu_icon;
    public static final int layout_actionbar_menu_text = R.layout.layout_actionbar_menu_text;
    public static final int layout_actionbar_normal = R.layout.layout_actionbar_normal;
    public static final int layout_framelayout = R.layout.layout_framelayout;
    public static final int layout_gridlayout_custome = R.layout.layout_gridlayout_custome;
    public static final int layout_listview = R.layout.layout_listview;
    public static final int layout_listview_custom = R.layout.layout_listview_custom;
    public static final int layout_listview_footerview = R.layout.layout_listview_footerview;
    public static final int layout_loading = R.layout.layout_loading;
    public static final int dlg_loading = R.layout.dlg_loading;
    public static final int layout_viewpager = R.layout.layout_viewpager;
    public static final int layout_webview = R.layout.layout_webview;
}
