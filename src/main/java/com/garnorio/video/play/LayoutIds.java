/*
 * Lists layout resource identifiers as public int constants for inflation;
 * GlassesTypeDialog.onCreate inflates dlg_video_glasses_type. These literal static final ints are
 * copied into the classes that read them, so a change takes effect there only after a rebuild.
 */
package com.garnorio.video.play;

public final class LayoutIds
{
   public static final int dlg_loading=0x7f030041;
   public static final int dlg_video_glasses_type=0x7f03004c;
   public static final int layout_actionbar_menu_icon=0x7f03007d;
   public static final int layout_actionbar_menu_text=0x7f03007e;
   public static final int layout_actionbar_normal=0x7f03007f;
   public static final int layout_framelayout=0x7f03008d;
   public static final int layout_gridlayout_custome=0x7f03008f;
   public static final int layout_listview=0x7f03009a;
   public static final int layout_listview_custom=0x7f03009b;
   public static final int layout_listview_footerview=0x7f03009c;
   public static final int layout_loading=0x7f03009d;
   public static final int layout_video_control=0x7f0300b3;
   public static final int layout_video_info=0x7f0300b5;
   public static final int layout_video_view=0x7f0300b7;
   public static final int layout_viewpager=0x7f0300b8;
   public static final int layout_webview=0x7f0300b9;
}
