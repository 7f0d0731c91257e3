/*
 * Holds color resource ids as literal integers, for use wherever a color resource id is expected.
 * They are not read from a generated R class, so they stay correct only while they equal the ids
 * the resource build assigns. A mismatch still compiles.
 */
package com.garnorio.pelrorel.app;

public final class ColorRes {
    public final static int common_transparent = 2131230740;
    public final static int common_translucence = 2131230738;
    public final static int common_translucence_light = 2131230739;
    public final static int common_basic_title_line = 2131230727;
    public final static int common_basic_color = 2131230723;
    public final static int common_black = 2131230728;
    public final static int common_basic_red = 2131230725;
    public final static int common_basic_red_pre = 2131230726;
    public final static int common_basic_blue = 2131230722;
    public final static int common_basic_gray = 2131230724;
    public final static int common_actionbar_menu = 2131230720;
    public final static int common_line = 2131230736;
    public final static int common_white = 2131230744;
    public final static int common_white_pre = 2131230745;
    public final static int common_yellow = 2131230746;
    public final static int common_gray = 2131230732;
    public final static int common_gray_light = 2131230734;
    public final static int common_textcolor_gray = 2131230737;
    public final static int common_gray_2_red_selector = 2131230748;
}
