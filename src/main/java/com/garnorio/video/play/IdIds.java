/*
 * Lists view identifiers as public int constants for findViewById lookups. GlassesTypeDialog finds
 * its two option views with dlg_video_glasses_type_single and dlg_video_glasses_type_double,
 * inside the view it inflates from LayoutIds.dlg_video_glasses_type. The values are literal static
 * final ints, so they are copied into each class that reads them and a change reaches those
 * classes only after a rebuild. A value that no longer matches the inflated layout makes
 * findViewById return null.
 */
package com.garnorio.video.play;

public final class IdIds
{
   public static final int activity_hover_layout=0x7f0a0004;
   public static final int center=0x7f0a0008;
   public static final int dlg_loading_content=0x7f0a00f6;
   /**
    * The single id (0x7f0a010b) is one below the double id (0x7f0a010c), the reverse of their
    * listing order, so look them up by name and not by position.
    */
   public static final int dlg_video_glasses_type_double=0x7f0a010c;
   public static final int dlg_video_glasses_type_single=0x7f0a010b;
   public static final int item_touch_helper_previous_elevation=0x7f0a0006;
   public static final int layout_actionbar_back=0x7f0a0195;
   public static final int layout_actionbar_menu_icon=0x7f0a0192;
   public static final int layout_actionbar_menu_text=0x7f0a0193;
   public static final int layout_actionbar_title=0x7f0a0196;
   public static final int layout_actionbar_title_layout=0x7f0a0194;
   public static final int layout_footerview=0x7f0a01ca;
   public static final int layout_framelayout=0x7f0a0114;
   public static final int layout_listview=0x7f0a01c8;
   public static final int layout_listview_custom=0x7f0a01c9;
   public static final int layout_video_control=0x7f0a01ef;
   public static final int layout_video_control_light=0x7f0a01f2;
   public static final int layout_video_control_time=0x7f0a01f1;
   public static final int layout_video_control_voice=0x7f0a01f0;
   public static final int layout_video_info=0x7f0a01fa;
   public static final int layout_video_info_current_time=0x7f0a0200;
   public static final int layout_video_info_electric=0x7f0a01fe;
   public static final int layout_video_info_fullscreen=0x7f0a0203;
   public static final int layout_video_info_glass_type=0x7f0a0205;
   public static final int layout_video_info_lock=0x7f0a01fc;
   public static final int layout_video_info_name=0x7f0a01fb;
   public static final int layout_video_info_play=0x7f0a01ff;
   public static final int layout_video_info_rect_clip=0x7f0a0204;
   public static final int layout_video_info_seekbar=0x7f0a0201;
   public static final int layout_video_info_system_time=0x7f0a01fd;
   public static final int layout_video_info_total_time=0x7f0a0202;
   public static final int layout_video_shade=0x7f0a020a;
   public static final int layout_video_status=0x7f0a020b;
   public static final int left=0x7f0a0009;
   public static final int loading_layout=0x7f0a01cb;
   public static final int loading_layout_fail=0x7f0a01ce;
   public static final int loading_layout_loading=0x7f0a01cc;
   public static final int loading_layout_nodata=0x7f0a01cd;
   public static final int right=0x7f0a000a;
   public static final int layout_vidoe_view=0x7f0a0209;
   public static final int layout_viewpager=0x7f0a020c;
   public static final int layout_webview=0x7f0a020d;
}
