/*
 * Holds integer identifiers for colors as public static final int fields, with no methods and no
 * state beyond these fixed values, so other code refers to a color by field name. Each initializer
 * is a literal, so every field is a compile-time constant that the Java compiler copies into any
 * class reading it. A changed value therefore reaches callers only after they are recompiled.
 */
package com.garnorio.community;

public final class ColorResources
{
	public static final int common_actionbar_menu = 2131230720;
	public static final int common_basic_bg = 2131230721;
	public static final int common_basic_color = 2131230723;
	public static final int common_black = 2131230728;
	public static final int common_blue = 2131230729;
	public static final int common_down_item_nor = 2131230730;
	public static final int common_down_item_pre = 2131230731;
	public static final int common_gray_deep = 2131230733;
	public static final int common_light_gray = 2131230735;
	public static final int common_translucence_light = 2131230739;
	public static final int common_transparent = 2131230740;
	public static final int common_white = 2131230744;
	public static final int common_white_pre = 2131230745;
	public static final int common_yellow = 2131230746;
	public static final int common_yellow_pre = 2131230747;
	/**
	 * Declaration order from here on does not follow value order. Every value in the class is
	 * still distinct, so lookups by name are unaffected.
	 */
	public static final int common_basic_title_line = 2131230727;
	
	public static final int common_gray_light = 2131230734;

	public static final int common_line = 2131230736;
	
	public static final int common_translucence = 2131230738;
	public static final int common_basic_red = 2131230725;
	public static final int common_gray = 2131230732;
	public static final int common_basic_gray = 2131230724;
	public static final int common_basic_blue = 2131230722;
	public static final int common_basic_red_pre = 2131230726;
	public static final int common_textcolor_gray = 2131230737;
	public static final int common_gray_2_red_selector = 2131230748;
}
