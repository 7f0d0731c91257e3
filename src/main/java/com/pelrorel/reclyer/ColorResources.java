/*
 * Declares int constants holding the library's color resource ids, so code can refer to them by
 * name. Most are compile-time constants; two are set in the static block instead.
 */
package com.pelrorel.reclyer;

/**
 * Color resource ids
 */
public final class ColorResources {

    public static final int common_actionbar_menu = 2131230720;
    public static final int common_basic_blue = 2131230722;
    public static final int common_basic_color = 2131230723;
    public static final int common_basic_gray = 2131230724;
    public static final int common_basic_red = 2131230725;
    public static final int common_basic_red_pre = 2131230726;
    public static final int common_basic_title_line = 2131230727;
    public static final int common_black = 2131230728;
    public static final int common_gray = 2131230732;
    public static final int common_gray_2_red_selector = 2131230748;
    /**
     * This blank final is assigned in the static initializer, so it is not a compile-time
     * constant. Its value is read at run time rather than inlined into callers, and it cannot be a
     * switch case label. The same holds for common_textcolor_gray.
     */
    public static final int common_gray_light;
    public static final int common_line = 2131230736;
    public static final int common_textcolor_gray;
    public static final int common_translucence = 2131230738;
    public static final int common_translucence_light = 2131230739;
    public static final int common_transparent = 2131230740;
    public static final int common_white = 2131230744;
    public static final int common_white_pre = 2131230745;
    public static final int common_yellow = 2131230746;
    
    static{
        common_gray_light = 2131230734;
        common_textcolor_gray = 2131230737;
    }
     
}
