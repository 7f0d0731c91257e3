/*
 * Holds the int identifiers the community module uses for single views and sub-layouts, grouped by
 * screen: action bar, lists and loading states, comment and customer rows, video player, subject
 * detail, posting, reply and the user reply and upload pages. Each field is a static final int set
 * from a literal, so it is a compile-time constant that javac copies into every class reading it;
 * a changed value reaches callers only after they are recompiled. There is no state or behaviour
 * here. Many names recur in CommunityLayoutRes with other numbers, so the owning class must always
 * be named.
 */
package com.garnorio.community;

/**
 * 论坛模块id资源标识类
 */
public final class CommunityIdRes {

	/**
	 * Every value in this class lies between 2131361795 and 2131362317, and every value in
	 * CommunityLayoutRes lies between 2130903049 and 2130903225, so a number from here can never
	 * equal one from there. Nothing checks that a new value is unused, so a duplicate would
	 * silently make two names equal.
	 */
	public static final int item_touch_helper_previous_elevation=2131361798;
	public static final int activity_hover_layout=2131361796;
	public static final int layout_fit_input_layout=2131361799;

	/**
	 * layout_actionbar_normal
	 */
	public static final int layout_actionbar_back=2131362197;
	/**
	 * The five action-bar values are adjacent, 2131362194 to 2131362198, but are not declared in
	 * numeric order: title_layout is 2131362196, back 2131362197 and title 2131362198.
	 */
	public static final int layout_actionbar_title_layout=2131362196;
	public static final int layout_actionbar_title=2131362198;
	/**
	 * This layout_actionbar_menu_icon is 2131362194, while
	 * CommunityLayoutRes.layout_actionbar_menu_icon is 2130903165; importing the same name
	 * statically from both classes makes it ambiguous.
	 */
	public static final int layout_actionbar_menu_icon=2131362194;
	public static final int layout_actionbar_menu_text=2131362195;

	/**
	 * The numbers run center 2131361800, left 2131361801, right 2131361802, so their numeric order
	 * is not the order declared.
	 */
	public static final int left=2131361801;
	public static final int right=2131361802;
	public static final int center=2131361800;

	public static final int layout_framelayout=2131362068;

	/**
	 * These three are consecutive, 2131362248 to 2131362250; the footer is named layout_footerview
	 * here but layout_listview_footerview in CommunityLayoutRes.
	 */
	public static final int layout_listview=2131362248;
	public static final int layout_listview_custom=2131362249;
	public static final int layout_footerview=2131362250;

	/**
	 * The container takes 2131362251 and the loading, no-data and failure states follow at
	 * 2131362252, 2131362253 and 2131362254.
	 */
	public static final int loading_layout=2131362251;
	public static final int loading_layout_loading=2131362252;
	public static final int loading_layout_nodata=2131362253;
	public static final int loading_layout_fail=2131362254;
	
	// ===展示详情如何评论===
	public static final int layout_comment_item_info_time=2131362223;
	/**
	 * Time, praise and reply take 2131362223 to 2131362225; the value just below them, 2131362222,
	 * belongs to layout_subject_item_info, declared much further down.
	 */
	public static final int layout_comment_item_info_praise=2131362224;
	public static final int layout_comment_item_info_reply=2131362225;
	
	public static final int layout_comment_item_content=2131362216;
	public static final int layout_comment_item_content_layout=2131362218;
	public static final int layout_comment_item_content_imgs_layout=2131362219;
	public static final int layout_comment_item_content_replay_layout=2131362220;
	public static final int layout_comment_item_img=2131362221;
	/**
	 * Differs from layout_comment_item_content_imgs_layout (2131362219) by one word and sits far
	 * lower, at 2131361880, beside the subject-detail values; the two are separate identifiers.
	 */
	public static final int layout_comment_content_imgs_layout=2131361880;
	
	// ===展示客户资料===
	public static final int layout_customer_info=2131362228;
	/**
	 * The container is 2131362228 and name, lv and auth follow at 2131362229 to 2131362231;
	 * CommunityLayoutRes.layout_customer_info is a different number, 2130903179.
	 */
	public static final int layout_customer_info_item_name=2131362229;
	public static final int layout_customer_info_item_lv=2131362230;
	public static final int layout_customer_info_item_auth=2131362231;
	
	/**
	 * Written as final static rather than static final; modifier order changes nothing, it is the
	 * same kind of constant as its neighbours.
	 */
	public final static int layout_img=2131362240;

	// ===视频播放===
	// 播放器
	public static final int layout_vidoe_view=2131362313;
	// 工具栏
	public static final int layout_video_info=2131362298;
	// 名称
	public static final int layout_video_info_name=2131362299;
	// 解锁
	public static final int layout_video_info_lock=2131362300;
	// 系统时间
	public static final int layout_video_info_system_time=2131362301;
	// 电量
	public static final int layout_video_info_electric=2131362302;
	// 播放
	public static final int layout_video_info_play=2131362303;
	// 当前播放时间
	public static final int layout_video_info_current_time=2131362304;
	// 进度条
	public static final int layout_video_info_seekbar=2131362305;
	// 播放时长
	public static final int layout_video_info_total_time=2131362306;
	// 全屏
	public static final int layout_video_info_fullscreen=2131362307;
	// 剪切
	public static final int layout_video_info_rect_clip=2131362308;
	// 眼镜左右眼类型
	public static final int layout_video_info_glass_type=2131362309;
	// 控制界面
	public static final int layout_video_control=2131362287;
	// 声音控制
	public static final int layout_video_control_voice=2131362288;
	// 进度时间
	public static final int layout_video_control_time=2131362289;
	// 亮度控制
	public static final int layout_video_control_light=2131362290;
	// 遮阴层
	public static final int layout_video_shade=2131362314;
	// 播放状态
	public static final int layout_video_status=2131362315;
	// 主题详情
	public static final int activity_community_subject_detail_header = 2131361879;
	/**
	 * At 2131361795 this is the lowest value in the class; the other header entries are not in
	 * declared order: nocomment 2131361882, order 2131361883, info 2131361884, plate_name
	 * 2131361885, praise 2131361886.
	 */
	public static final int activity_community_subject_detail_header_content = 2131361795;
	public static final int activity_community_subject_detail_header_info = 2131361884;
	public static final int activity_community_subject_detail_header_order = 2131361883;
	public static final int activity_community_subject_detail_header_praise = 2131361886;
	public static final int activity_community_subject_detail_header_plate_name = 2131361885;
	public static final int activity_community_subject_detail_header_nocomment = 2131361882;


	/**
	 * Content (2131362268) and customer (2131362269) are adjacent, while info at 2131362222 is far
	 * from them.
	 */
	public static final int layout_subject_item_content = 2131362268;
	public static final int layout_subject_item_info = 2131362222;
	public static final int layout_subject_item_customer = 2131362269;

	/**
	 * At 2131361881 this falls between the header (2131361879) and nocomment (2131361882) values.
	 */
	public static final int activity_community_subject_detail_video = 2131361881;

	public static final int layout_subject_item_title = 2131362267;
	/**
	 * Title, icon, time and imgs occupy 2131362267 and 2131362270 to 2131362272; the numbered
	 * image slots declared later continue from 2131362273.
	 */
	public static final int layout_subject_item_customer_icon = 2131362270;
	public static final int layout_subject_item_customer_time = 2131362271;
	public static final int layout_subject_item_imgs = 2131362272;

	public static final int layout_subject_item_info_plate_name = 2131362276;
	public static final int layout_subject_item_info_time = 2131362277;
	public static final int layout_subject_item_info_community_num = 2131362278;
	/**
	 * Unlike its neighbours at 2131362276 to 2131362278, this line sits at 2131362150, between the
	 * info time (2131362149) and button (2131362151) of the my-replies row.
	 */
	public static final int layout_subject_item_info_community_line = 2131362150;

	public static final int layout_subject_item_video = 2131362279;


	// 动态评论
	public static final int activity_community_subject_floor_item_1 = 2131361887;
	public static final int activity_community_subject_floor_item_no_comment = 2131361889;
	public static final int activity_community_subject_floor_item_1_line = 2131361888;

	public static final int activity_community_subject_floor_item_2 = 2131361890;
	public static final int activity_community_subject_floor_item_2_content = 2131361891;
	public static final int activity_community_subject_floor_item_2_line = 2131361892;

	// ===发帖===
	// 标题标签内容
	public static final int fragment_community_tags_content_layout = 2131362064;

	public static final int activity_community_post_input = 2131361858;
	public static final int activity_community_post_input_content_layout = 2131361861;

	public static final int fragment_reply_photo_layout = 2131362137;

	public static final int fragment_community_header_layout=2131362062;

	// 标签滚动列表
	public static final int fragment_community_tag_scroll=2131362063;

	// 添加的标签
	public static final int fragment_community_tag_add=2131362065;

	public static final int activity_community_post_input_title=2131361860;
	public static final int activity_community_post_input_content=2131361862;

	public static final int activity_video_upload_item_layout_icon=2131361867;
	public static final int activity_video_upload_item_layout_cover=2131361868;

	/**
	 * The media screen, its top bar and input run 2131361864 to 2131361866; the two upload-item
	 * values at 2131361867 and 2131361868 fill the gap before the header group.
	 */
	public static final int activity_community_post_media=2131361864;
	public static final int activity_community_post_media_top=2131361865;
	public static final int activity_community_post_media_input=2131361866;

	/**
	 * The header and its add, icon, seekbar, time and gallery parts are consecutive from
	 * 2131361869 to 2131361877, with the action value next at 2131361878.
	 */
	public static final int activity_community_post_media_header = 2131361869;

	public static final int activity_community_post_media_header_add_layout = 2131361870;

	public static final int activity_community_post_media_header_add = 2131361871;

	public static final int activity_community_post_media_header_icon_layout = 2131361872;

	public static final int activity_community_post_media_header_icon = 2131361873;

	public static final int activity_community_post_media_header_seekbar = 2131361874;

	public static final int activity_community_post_media_header_current_time = 2131361875;

	public static final int activity_community_post_media_header_total_time = 2131361876;

	public static final int activity_community_post_media_header_gallery = 2131361877;

	public static final int activity_community_post_action = 2131361878;

	/**
	 * Spelled chioce, unlike the choice names below; at 2131361856 it follows
	 * activity_community_choice_photo_item_camera (2131361855).
	 */
	public static final int activity_community_chioce_photo_item_camera_content = 2131361856;

	/**
	 * Post dialog parts run 2131362041 to 2131362044, and the loading content value is lower, at
	 * 2131362038.
	 */
	public static final int dlg_post_progress = 2131362041;

	public static final int dlg_post_content = 2131362042;

	public static final int dlg_post_normal = 2131362043;


	public static final int dlg_post_video = 2131362044;

	public static final int dlg_video_glasses_type_single = 2131362059;
	public static final int dlg_video_glasses_type_double = 2131362060;

	public static final int dlg_loading_content = 2131362038;

	public static final int activity_community_choice_photo_item = 2131361852;
	public static final int activity_community_choice_photo_item_icon = 2131361853;
	public static final int activity_community_choice_photo_item_check = 2131361854;
	public static final int activity_community_choice_photo_item_camera = 2131361855;
	public static final int activity_community_choice_photo = 2131361857;
	public static final int activity_community_post_choice_topic = 2131361859;
	public static final int activity_community_post_input_face = 2131361863;

	/**
	 * Layout, close, my content, the two recommend parts and remain are consecutive from
	 * 2131362069 to 2131362074, so remain is declared out of numeric order.
	 */
	public static final int fragment_community_tags_layout_close = 2131362070;
	public static final int fragment_community_tags_layout = 2131362069;
	public static final int fragment_community_tags_layout_my_content = 2131362071;
	public static final int fragment_community_tags_remain = 2131362074;
	public static final int fragment_community_tags_layout_recommend_title = 2131362072;
	public static final int fragment_community_tags_layout_recommend_content = 2131362073;

	public static final int layout_community_tag_item = 2131362226;
	public static final int layout_community_tag_item_2 = 2131362227;

	// 论坛
	public static final int fragment_community = 2131362061;

	// 论坛-圈子列表
	public static final int circle_icon_iv = 2131362210;
	public static final int circle_name_tv = 2131362211;
	/**
	 * Spelled chocie as it stands; the three circle values are consecutive, 2131362210 to
	 * 2131362212.
	 */
	public static final int circle_chocie_cb = 2131362212;

	public static final int layout_subject_item_imgs_1 = 2131362273;
	public static final int layout_subject_item_imgs_2 = 2131362274;
	public static final int layout_subject_item_imgs_3 = 2131362275;

	public static final int fragment_community_post_iv = 2131362066;

	public static final int layout_recycleview = 2131362261;
	public static final int layout_recycleview_pull = 2131362262;
	public static final int layout_webview = 2131362317;


	// 主题回帖
	public static final int fragment_reply = 2131362127;

	/**
	 * The reply panel values run from 2131362127 for fragment_reply to 2131362136 for the emoji
	 * item, but photo (2131362129) is lower than emoji (2131362130) though declared after it.
	 */
	public static final int fragment_reply_bottom_layout = 2131362128;
	public static final int fragment_reply_emoji = 2131362130;
	public static final int fragment_reply_photo = 2131362129;
	public static final int fragment_reply_content = 2131362131;
	public static final int fragment_reply_send = 2131362132;
	public static final int fragment_reply_emoji_indicator = 2131362134;
	public static final int fragment_reply_emoji_gridview = 2131362135;
	public static final int fragment_reply_aux_action = 2131362133;

	public static final int fragment_reply_emoji_item = 2131362136;

	/**
	 * Content, count, icon, delete, add and its label run from 2131362138 to 2131362143,
	 * continuing after fragment_reply_photo_layout at 2131362137.
	 */
	public static final int fragment_reply_photo_content = 2131362138;
	public static final int fragment_reply_photo_num = 2131362139;
	public static final int fragment_reply_photo_item_icon = 2131362140;
	public static final int fragment_reply_photo_item_del = 2131362141;

	public static final int fragment_reply_photo_item_add = 2131362142;
	public static final int fragment_reply_photo_item_add_tv = 2131362143;

	// 我的主页-回复-我回复的
	public static final int fragment_user_reply_by_me_item_info = 2131362147;
	public static final int fragment_user_reply_by_me_item_info_name = 2131362148;
	public static final int fragment_user_reply_by_me_item_info_time = 2131362149;
	public static final int fragment_user_reply_by_me_item_info_btn = 2131362151;

	// 我的主页-回复-回复我的
	public static final int fragment_user_reply_to_me = 2131362154;
	public static final int fragment_user_reply_to_me_item_info = 2131362155;
	public static final int fragment_user_reply_to_me_item_info_name = 2131362156;
	public static final int fragment_user_reply_to_me_item_info_btn = 2131362157;


	/**
	 * These two, 2131362152 and 2131362153, sit between the by-me and to-me blocks; the matching
	 * layout field is named fragment_user_reply_from, without _item.
	 */
	public static final int fragment_user_reply_item_from = 2131362152;
	public static final int fragment_user_reply_item_content = 2131362153;
	// 我的上传
	public static final int fragment_user_uploading = 2131362158;
	public static final int fragment_user_uploading_content = 2131362159;
	public static final int fragment_user_uploading_item = 2131362160;
	public static final int fragment_user_uploading_item_content_layout = 2131362161;
	public static final int fragment_user_uploading_item_icon = 2131362162;
	public static final int fragment_user_uploading_item_name = 2131362163;
	public static final int fragment_user_uploading_item_info = 2131362164;
	public static final int fragment_user_uploading_item_arrow = 2131362165;
	public static final int fragment_user_uploading_item_btn = 2131362166;
	public static final int fragment_user_uploading_item_progress = 2131362168;
	public static final int fragment_user_uploading_item_point = 2131362169;
	public static final int fragment_user_uploading_item_cancel = 2131362170;

	/**
	 * Declared apart from the other upload items, but 2131362167 places it directly before the
	 * progress value 2131362168.
	 */
	public static final int fragment_user_uploading_item_progress_layout = 2131362167;

	/**
	 * At 2131362316 this is just below layout_webview, 2131362317, the highest value in the class.
	 */
	public static final int layout_viewpager=2131362316;
}
