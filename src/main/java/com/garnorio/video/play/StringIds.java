/*
 * Lists string resource identifiers as public int constants for getString lookups.
 * GlassesTypeDialog's constructor reads text_video_play_screen_single and
 * text_video_play_screen_double for its two option labels.
 */
package com.garnorio.video.play;

public final class StringIds
{
   public static final int app_name=0x7f0b0001;
   public static final int dlg_loading=0x7f0b0018;
   public static final int ijkplayer_dummy=0x7f0b003d;
   public static final int load_fail=0x7f0b003e;
   public static final int load_loading=0x7f0b003f;
   public static final int load_nodata=0x7f0b0040;
   public static final int text_loading=0x7f0b00a8;
   public static final int text_video_play_error=0x7f0b00f4;
   public static final int text_video_play_screen_double=0x7f0b00f5;
   public static final int text_video_play_screen_single=0x7f0b00f6;
   public static final int toast_backPress_unable=0x7f0b0102;
   public static final int toast_back_is_lock=0x7f0b0103;
   public static final int toast_back_is_unlock=0x7f0b0104;
   public static final int toast_unplay_video=0x7f0b0132;
}
