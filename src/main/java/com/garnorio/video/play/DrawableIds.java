/*
 * Lists drawable resource identifiers as public int constants. Each is a static final int set to a
 * literal, so its value is copied into every class that reads it. A changed value reaches those
 * classes only after they are rebuilt. If a value stops matching the identifier the app's
 * resources give that drawable, a lookup with it loads a different drawable or fails.
 */
package com.garnorio.video.play;

public final class DrawableIds
{
   /**
    * Entries are listed in ascending value order, and that order also follows the names
    * alphabetically.
    */
   public static final int bitmap360=0x7f020000;
   public static final int common_page_loading=0x7f020020;
   public static final int common_progress=0x7f020021;
   public static final int common_red_stroke_round_nor=0x7f02002e;
   public static final int common_red_stroke_round_pre=0x7f02002f;
   public static final int common_red_stroke_round_selector=0x7f020030;
   public static final int common_stars=0x7f020034;
   public static final int common_textcolor_black_2_white_selector=0x7f020037;
   public static final int common_textcolor_gray_2_red_selector=0x7f020038;
   public static final int common_transparent_selector=0x7f02003e;
   /**
    * The _nor, _pre and _selector constants for one name stem sit at adjacent values; for example,
    * common_video_glass_type runs from 0x7f020042 to 0x7f020044.
    */
   public static final int common_video_glass_type_nor=0x7f020042;
   public static final int common_video_glass_type_pre=0x7f020043;
   public static final int common_video_glass_type_selector=0x7f020044;
   public static final int common_video_glass_type_text_color=0x7f020045;
   public static final int common_video_glasses_selector=0x7f020046;
   public static final int common_video_loading_selector=0x7f020047;
   public static final int common_video_lock_selector=0x7f020048;
   public static final int common_video_play_screen_selector=0x7f020049;
   public static final int common_video_play_selector=0x7f02004a;
   public static final int common_video_speed_selector=0x7f02004b;
   public static final int common_white_2_red_selector=0x7f02004e;
   public static final int common_white_frame_nor=0x7f02004f;
   public static final int common_white_selector=0x7f020051;
   public static final int dome_pic=0x7f020056;
   public static final int ic_launcher=0x7f020057;
   /**
    * The sixteen img_load constants hold consecutive values, from 0x7f020058 to 0x7f020067, in
    * name order.
    */
   public static final int img_load_01=0x7f020058;
   public static final int img_load_02=0x7f020059;
   public static final int img_load_03=0x7f02005a;
   public static final int img_load_04=0x7f02005b;
   public static final int img_load_05=0x7f02005c;
   public static final int img_load_06=0x7f02005d;
   public static final int img_load_07=0x7f02005e;
   public static final int img_load_08=0x7f02005f;
   public static final int img_load_09=0x7f020060;
   public static final int img_load_10=0x7f020061;
   public static final int img_load_11=0x7f020062;
   public static final int img_load_12=0x7f020063;
   public static final int img_load_13=0x7f020064;
   public static final int img_load_14=0x7f020065;
   public static final int img_load_15=0x7f020066;
   public static final int img_load_16=0x7f020067;
   public static final int lion_actionbar_return=0x7f020068;
   public static final int lion_icon_community_play=0x7f0200b5;
   public static final int lion_icon_game_stars_gary=0x7f0200b8;
   public static final int lion_icon_game_stars_gary_big=0x7f0200b9;
   public static final int lion_icon_game_stars_yellow=0x7f0200ba;
   public static final int lion_icon_game_stars_yellow_big=0x7f0200bb;
   public static final int lion_m25258_video_brightness=0x7f02011d;
   public static final int lion_m25258_video_glasses_fang=0x7f02011e;
   public static final int lion_m25258_video_glasses_fang_gray=0x7f02011f;
   public static final int lion_m25258_video_glasses_yuan=0x7f020120;
   /**
    * The eight lion_m25258_video_loading constants also run consecutively, from 0x7f020121 to
    * 0x7f020128.
    */
   public static final int lion_m25258_video_loading_1=0x7f020121;
   public static final int lion_m25258_video_loading_2=0x7f020122;
   public static final int lion_m25258_video_loading_3=0x7f020123;
   public static final int lion_m25258_video_loading_4=0x7f020124;
   public static final int lion_m25258_video_loading_5=0x7f020125;
   public static final int lion_m25258_video_loading_6=0x7f020126;
   public static final int lion_m25258_video_loading_7=0x7f020127;
   public static final int lion_m25258_video_loading_8=0x7f020128;
   public static final int lion_m25258_video_lock=0x7f020129;
   public static final int lion_m25258_video_pause=0x7f02012a;
   public static final int lion_m25258_video_play=0x7f02012b;
   public static final int lion_m25258_video_play_bg=0x7f02012c;
   public static final int lion_m25258_video_play_fangda=0x7f02012d;
   public static final int lion_m25258_video_play_shade=0x7f02012e;
   public static final int lion_m25258_video_play_suoxiao=0x7f02012f;
   public static final int lion_m25258_video_speed_left=0x7f020130;
   public static final int lion_m25258_video_speed_right=0x7f020131;
   public static final int lion_m25258_video_unlock=0x7f020137;
   public static final int lion_m25258_video_voice=0x7f020138;
   public static final int lion_page_nothing=0x7f02013d;
   public static final int stereo=0x7f02014e;
   public static final int texture=0x7f02014f;
}
