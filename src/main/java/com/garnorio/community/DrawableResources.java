/*
 * Maps drawable names to fixed integer identifiers through public static final int fields, with no
 * methods or instance state, so code elsewhere refers to an image by field name rather than by
 * number. Because each field is initialized with a literal, it is a compile-time constant: the
 * compiler inlines it into readers, and it can serve as a switch case label. Every value in the
 * class is distinct, which keeps such switches free of duplicate labels, and a new entry must keep
 * that property. Later blocks are not in value order and interleave numerically with earlier ones.
 */
package com.garnorio.community;

public final class DrawableResources
{
	/**
	 * The lowest value in the class, 2130837504; every other entry is larger, the highest being
	 * texture at 2130837839.
	 */
	public static final int bitmap360 = 2130837504;
	/**
	 * Entries ending in _nor, _pre and _selector come in groups tied together only by name, not by
	 * any code here; for example, common_frame_two_nor is 2130837516, _pre is 2130837517 and
	 * _selector is 2130837518.
	 */
	public static final int common_arrow_circle_selector = 2130837506;
	public static final int common_arrow_selector = 2130837507;
	public static final int common_comment_order_selector = 2130837510;
	public static final int common_community_like_round_selector = 2130837511;
	public static final int common_community_tick_selector = 2130837512;
	public static final int common_dialog_bg = 2130837513;
	public static final int common_down_item_selector = 2130837514;
	public static final int common_frame_bottom_nor = 2130837515;
	public static final int common_frame_two_nor = 2130837516;
	public static final int common_frame_two_pre = 2130837517;
	public static final int common_frame_two_selector = 2130837518;
	public static final int common_gray_frame_nor = 2130837520;
	public static final int common_gray_gap = 2130837522;
	public static final int common_gray_gap_pre = 2130837523;
	public static final int common_gray_gap_selector = 2130837524;
	public static final int common_gray_round_nor = 2130837525;
	public static final int common_line_gray_frame = 2130837528;
	public static final int common_page_loading = 2130837536;
	public static final int common_progress = 2130837537;
	public static final int common_red_frame_stroke_nor = 2130837548;
	public static final int common_red_stroke_round_nor = 2130837550;
	public static final int common_red_stroke_round_pre = 2130837551;
	public static final int common_red_stroke_round_selector = 2130837552;
	public static final int common_reply_send_selector = 2130837553;
	public static final int common_select_circle_selector = 2130837555;
	public static final int common_stars = 2130837556;
	public static final int common_textcolor_black_2_white_selector = 2130837559;
	public static final int common_textcolor_gray_2_red_selector = 2130837560;
	public static final int common_transparent_selector = 2130837566;
	/**
	 * The four common_video_glass_type entries are consecutive, running from 2130837570 for _nor
	 * to 2130837573 for _text_color.
	 */
	public static final int common_video_glass_type_nor = 2130837570;
	public static final int common_video_glass_type_pre = 2130837571;
	public static final int common_video_glass_type_selector = 2130837572;
	public static final int common_video_glass_type_text_color = 2130837573;
	public static final int common_video_glasses_selector = 2130837574;
	public static final int common_video_loading_selector = 2130837575;
	public static final int common_video_lock_selector = 2130837576;
	public static final int common_video_play_screen_selector = 2130837577;
	public static final int common_video_play_selector = 2130837578;
	public static final int common_video_speed_selector = 2130837579;
	public static final int common_white_2_red_selector = 2130837582;
	public static final int common_white_frame_nor = 2130837583;
	public static final int common_white_selector = 2130837585;
	public static final int dlg_post_choice_selector = 2130837589;
	public static final int dome_pic = 2130837590;
	public static final int ic_launcher = 2130837591;
	/**
	 * The sixteen img_load entries run without a gap from 2130837592 to 2130837607, so img_load_N
	 * equals img_load_01 plus N minus 1; for example, img_load_10 is 2130837592 + 9 = 2130837601.
	 * Inserting or renumbering one entry would break that arithmetic for any code that steps
	 * through them by offset.
	 */
	public static final int img_load_01 = 2130837592;
	public static final int img_load_02 = 2130837593;
	public static final int img_load_03 = 2130837594;
	public static final int img_load_04 = 2130837595;
	public static final int img_load_05 = 2130837596;
	public static final int img_load_06 = 2130837597;
	public static final int img_load_07 = 2130837598;
	public static final int img_load_08 = 2130837599;
	public static final int img_load_09 = 2130837600;
	public static final int img_load_10 = 2130837601;
	public static final int img_load_11 = 2130837602;
	public static final int img_load_12 = 2130837603;
	public static final int img_load_13 = 2130837604;
	public static final int img_load_14 = 2130837605;
	public static final int img_load_15 = 2130837606;
	public static final int img_load_16 = 2130837607;
	/**
	 * The lion_ entries start here at 2130837608, right after img_load_16 at 2130837607. The emoji
	 * entries declared further down fill 2130837611 to 2130837673, the gap between
	 * lion_arrow_circle_up and lion_frame_top_nor.
	 */
	public static final int lion_actionbar_return = 2130837608;
	public static final int lion_arrow_circle_down = 2130837609;
	public static final int lion_arrow_circle_up = 2130837610;
	
	public static final int lion_frame_top_nor = 2130837674;
	public static final int lion_icon_comment_order = 2130837675;
	public static final int lion_icon_comment_order_pre = 2130837676;
	public static final int lion_icon_community_add = 2130837677;
	public static final int lion_icon_community_camera = 2130837678;
	public static final int lion_icon_community_comments = 2130837679;
	public static final int lion_icon_community_face_round_nor = 2130837680;
	public static final int lion_icon_community_interrupt = 2130837681;
	public static final int lion_icon_community_like_round_nor = 2130837682;
	public static final int lion_icon_community_like_round_pre = 2130837683;
	public static final int lion_icon_community_photo_round_nor = 2130837684;
	public static final int lion_icon_community_tick_round_nor = 2130837686;
	public static final int lion_icon_community_tick_round_pre = 2130837687;
	public static final int lion_icon_game_stars_gary = 2130837688;
	public static final int lion_icon_game_stars_gary_big = 2130837689;
	public static final int lion_icon_game_stars_yellow = 2130837690;
	public static final int lion_icon_game_stars_yellow_big = 2130837691;
	public static final int lion_icon_goto = 2130837692;
	/**
	 * The lion_m25258_ values, from 2130837703 upward, interleave with entries declared later in
	 * the class, such as lion_m25258_icon_hit at 2130837748.
	 */
	public static final int lion_m25258_arrow_down = 2130837703;
	public static final int lion_m25258_arrow_right_gray = 2130837704;
	public static final int lion_m25258_arrow_up = 2130837705;
	public static final int lion_m25258_community_add_small = 2130837712;
	public static final int lion_m25258_community_comments = 2130837713;
	public static final int lion_m25258_community_off = 2130837715;
	public static final int lion_m25258_community_release = 2130837716;
	public static final int lion_m25258_community_time = 2130837718;
	public static final int lion_m25258_select_circel_selected = 2130837762;
	public static final int lion_m25258_select_circel_unselected = 2130837763;
	public static final int lion_m25258_video_brightness = 2130837789;
	public static final int lion_m25258_video_glasses_fang = 2130837790;
	public static final int lion_m25258_video_glasses_fang_gray = 2130837791;
	public static final int lion_m25258_video_glasses_yuan = 2130837792;
	/**
	 * The eight video_loading entries are consecutive, 2130837793 through 2130837800, so the Nth
	 * is 2130837792 + N; video_loading_5, for instance, is 2130837797.
	 */
	public static final int lion_m25258_video_loading_1 = 2130837793;
	public static final int lion_m25258_video_loading_2 = 2130837794;
	public static final int lion_m25258_video_loading_3 = 2130837795;
	public static final int lion_m25258_video_loading_4 = 2130837796;
	public static final int lion_m25258_video_loading_5 = 2130837797;
	public static final int lion_m25258_video_loading_6 = 2130837798;
	public static final int lion_m25258_video_loading_7 = 2130837799;
	public static final int lion_m25258_video_loading_8 = 2130837800;
	public static final int lion_m25258_video_lock = 2130837801;
	public static final int lion_m25258_video_pause = 2130837802;
	public static final int lion_m25258_video_play = 2130837803;
	public static final int lion_m25258_video_play_fangda = 2130837805;
	public static final int lion_m25258_video_play_shade = 2130837806;
	public static final int lion_m25258_video_play_suoxiao = 2130837807;
	public static final int lion_m25258_video_speed_left = 2130837808;
	public static final int lion_m25258_video_speed_right = 2130837809;
	public static final int lion_m25258_video_unlock = 2130837815;
	public static final int lion_m25258_video_voice = 2130837816;
	/**
	 * These four close the strictly ascending run that began at bitmap360. stereo and texture
	 * carry no prefix but share the same class and numbering.
	 */
	public static final int lion_page_nothing = 2130837821;
	public static final int lion_video_thumb = 2130837837;
	public static final int stereo = 2130837838;
	public static final int texture = 2130837839;

	/**
	 * Entries from here on are declared after the ascending run but fall inside it numerically.
	 * For example, 2130837748 sits between lion_m25258_community_time at 2130837718 and
	 * lion_m25258_select_circel_selected at 2130837762. Because the values stay unique, placement
	 * in the file has no effect on behavior.
	 */
	public static final int lion_m25258_icon_hit = 2130837748;

	public static final int lion_m25258_video_play_bg = 2130837804;

	/**
	 * 2130837696 lies between lion_icon_goto at 2130837692 and lion_m25258_arrow_down at
	 * 2130837703, and no other field in the class shares it.
	 */
	public static final int lion_icon_video_frame = 2130837696;
	
	
	/**
	 * Two of these sit one step from earlier entries: 2130837717 follows
	 * lion_m25258_community_release at 2130837716, and lion_icon_community_play at 2130837685
	 * follows lion_icon_community_photo_round_nor at 2130837684. A new value must be checked
	 * against the whole class, not just nearby lines, before it is added.
	 */
	public static final int lion_m25258_community_release_small = 2130837717;
	public static final int lion_m25258_user_noavatar = 2130837785;
	public static final int lion_icon_community_play = 2130837685;
	
	/**
	 * Writing final static instead of static final changes nothing, since Java accepts these
	 * modifiers in either order. The emoji run that starts here is one unbroken sequence of 63
	 * values, 2130837611 to 2130837673, declared in alphabetical order of suffix.
	 */
	public final static int lion_emoji_aini = 2130837611;
	public static final int lion_emoji_am = 2130837612;
	public static final int lion_emoji_bb = 2130837613;
	public static final int lion_emoji_bq = 2130837614;
	public static final int lion_emoji_bs = 2130837615;
	public static final int lion_emoji_bu = 2130837616;
	public static final int lion_emoji_cd = 2130837617;
	public static final int lion_emoji_cy = 2130837618;
	/**
	 * lion_emoji_delete holds its alphabetical slot, 2130837619, eight steps after
	 * lion_emoji_aini, so a range taken from the first emoji value to the last includes it too.
	 */
	public static final int lion_emoji_delete = 2130837619;
	public static final int lion_emoji_dy = 2130837620;
	public static final int lion_emoji_fd = 2130837621;
	public static final int lion_emoji_fendou = 2130837622;
	public static final int lion_emoji_fn = 2130837623;
	public static final int lion_emoji_gy = 2130837624;
	public static final int lion_emoji_gz = 2130837625;
	public static final int lion_emoji_hanx = 2130837626;
	public static final int lion_emoji_hd = 2130837627;
	public static final int lion_emoji_hq = 2130837628;
	public static final int lion_emoji_huaix = 2130837629;
	public static final int lion_emoji_hx = 2130837630;
	public static final int lion_emoji_jie = 2130837631;
	public static final int lion_emoji_jk = 2130837632;
	public static final int lion_emoji_jy = 2130837633;
	public static final int lion_emoji_ka = 2130837634;
	public static final int lion_emoji_kb = 2130837635;
	public static final int lion_emoji_kel = 2130837636;
	public static final int lion_emoji_kk = 2130837637;
	public static final int lion_emoji_kuk = 2130837638;
	public static final int lion_emoji_lh = 2130837639;
	public static final int lion_emoji_ll = 2130837640;
	public static final int lion_emoji_lw = 2130837641;
	public static final int lion_emoji_mg = 2130837642;
	public static final int lion_emoji_pj = 2130837643;
	public static final int lion_emoji_pz = 2130837644;
	public static final int lion_emoji_qiang = 2130837645;
	public static final int lion_emoji_qiao = 2130837646;
	public static final int lion_emoji_qq = 2130837647;
	public static final int lion_emoji_qt = 2130837648;
	public static final int lion_emoji_ruo = 2130837649;
	public static final int lion_emoji_se = 2130837650;
	public static final int lion_emoji_shl = 2130837651;
	public static final int lion_emoji_shuai = 2130837652;
	public static final int lion_emoji_shui = 2130837653;
	public static final int lion_emoji_tp = 2130837654;
	public static final int lion_emoji_tuu = 2130837655;
	public static final int lion_emoji_tx = 2130837656;
	public static final int lion_emoji_ty = 2130837657;
	public static final int lion_emoji_wq = 2130837658;
	public static final int lion_emoji_ws = 2130837659;
	public static final int lion_emoji_wx = 2130837660;
	public static final int lion_emoji_xs = 2130837661;
	public static final int lion_emoji_xu = 2130837662;
	public static final int lion_emoji_yb = 2130837663;
	public static final int lion_emoji_yiw = 2130837664;
	public static final int lion_emoji_yl = 2130837665;
	public static final int lion_emoji_yun = 2130837666;
	public static final int lion_emoji_yx = 2130837667;
	public static final int lion_emoji_zhd = 2130837668;
	public static final int lion_emoji_zhh = 2130837669;
	public static final int lion_emoji_zhm = 2130837670;
	public static final int lion_emoji_zj = 2130837671;
	public static final int lion_emoji_zk = 2130837672;
	/**
	 * The last of the emoji run: 2130837611 + 62 = 2130837673, one below lion_frame_top_nor.
	 */
	public static final int lion_emoji_zt = 2130837673;

}
