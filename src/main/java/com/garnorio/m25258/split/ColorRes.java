/*
 * Color resource IDs written as constants rather than taken from the generated R class. Each value
 * must match the ID the resource build assigns to that name; if resources are added or renamed,
 * these numbers no longer point at the intended colors.
 */
package com.garnorio.m25258.split;

public final class ColorRes {
    public static final int common_actionbar_menu=0x7f080000;
    public static final int common_basic_bg=0x7f080001;
    public static final int common_basic_blue=0x7f080002;
    public static final int common_basic_color=0x7f080003;
    public static final int common_basic_gray=0x7f080004;
    public static final int common_basic_red=0x7f080005;
    public static final int common_basic_red_pre=0x7f080006;
    public static final int common_basic_title_line=0x7f080007;
    public static final int common_black=0x7f080008;
    public static final int common_blue=0x7f080009;
    public static final int common_down_item_nor=0x7f08000a;
    public static final int common_down_item_pre=0x7f08000b;
    public static final int common_gray=0x7f08000c;
        /**
         * Sits outside the sequence its neighbours follow, which skips 0x7f08000d here. 0x7f08001c
         * lies beyond common_yellow_pre's 0x7f08001b.
         */
        public static final int common_gray_2_red_selector=0x7f08001c;
    public static final int common_gray_light=0x7f08000e;
    public static final int common_light_gray=0x7f08000f;
    public static final int common_line=0x7f080010;
    public static final int common_textcolor_gray=0x7f080011;
    public static final int common_translucence=0x7f080012;
    public static final int common_translucence_light=0x7f080013;
    public static final int common_transparent=0x7f080014;
    public static final int common_video_split_item_pre=0x7f080015;
    public static final int common_video_split_textcolor=0x7f080016;
    public static final int common_video_split_textcolor_pre=0x7f080017;
    /**
     * Like the selector above, 0x7f08001e lies outside the running order, leaving 0x7f08001d
     * unused in this class.
     */
    public static final int common_video_split_textcolor_selector=0x7f08001e;
    public static final int common_white=0x7f080018;
    public static final int common_white_pre=0x7f080019;
    public static final int common_yellow=0x7f08001a;
    public static final int common_yellow_pre=0x7f08001b;
}
