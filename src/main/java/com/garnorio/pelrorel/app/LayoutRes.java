/*
 * Holds layout resource ids as literal integers. Nothing at compile time ties them to the layouts
 * they name, so they stay valid only while they equal the ids the resource build assigns.
 */
package com.garnorio.pelrorel.app;

public final class LayoutRes {
    /**
     * WebViewActivity returns this from getLayoutId and fills IdRes.layout_framelayout inside it.
     */
    public final static int layout_framelayout = 2130903181;

    public final static int layout_actionbar_menu_text = 2130903166;
    public final static int layout_actionbar_menu_icon = 2130903165;
    public final static int layout_actionbar_normal = 2130903167;

    public final static int layout_listview = 2130903194;
    public final static int layout_listview_custom = 2130903195;
    public final static int layout_listview_footerview = 2130903196;
    public final static int layout_loading = 2130903197;
    public final static int layout_recycleview = 2130903204;
    public final static int layout_gridlayout_custome = 2130903183;
    public final static int layout_recycleview_pull = 2130903205;
    public final static int layout_recycle_footer = 2130903202;
    public final static int layout_recycle_header = 2130903203;

    public final static int layout_webview = 2130903225;
    public final static int layout_viewpager = 2130903224;

    public final static int dlg_loading = 2130903105;
}
