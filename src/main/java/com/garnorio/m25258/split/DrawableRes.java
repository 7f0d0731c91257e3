/*
 * Drawable resource IDs hard-coded as constants. They must equal the IDs the resource build
 * generates for the same names, or image and selector lookups will load the wrong drawable.
 */
package com.garnorio.m25258.split;

public final class DrawableRes {
    public static final int common_progress=0x7f020021;
        /**
         * The IDs skip values between entries, for example 0x7f020021 to 0x7f02002e, so this class
         * lists only a subset of the drawables.
         */
        public static final int common_red_stroke_round_nor=0x7f02002e;
    public static final int common_red_stroke_round_pre=0x7f02002f;
    public static final int common_red_stroke_round_selector=0x7f020030;
    public static final int common_textcolor_black_2_white_selector=0x7f020037;
    public static final int common_textcolor_gray_2_red_selector=0x7f020038;
    public static final int common_transparent_selector=0x7f02003e;
    public static final int common_video_split_item_pre=0x7f02004c;
    public static final int common_video_split_item_selector=0x7f02004d;
        public static final int common_white_2_red_selector=0x7f02004e;
    public static final int common_white_frame_nor=0x7f02004f;
    public static final int common_white_selector=0x7f020051;
    public static final int ic_launcher=0x7f020057;
    /**
     * There is a large jump from ic_launcher's 0x7f020057 to 0x7f0200f4. The last five entries
     * then run consecutively from 0x7f020132.
     */
    public static final int lion_m25258_icon_hit=0x7f0200f4;
    public static final int lion_m25258_video_split=0x7f020132;
    public static final int lion_m25258_video_split_3d=0x7f020133;
    public static final int lion_m25258_video_split_back=0x7f020134;
    public static final int lion_m25258_video_split_local=0x7f020135;
    public static final int lion_m25258_video_split_vr=0x7f020136;
}
