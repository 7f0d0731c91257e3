/*
 * Holds int identifiers for whole layouts of the community module: action bar, dialogs, lists,
 * reply panel, comment and customer rows, posting and media screens, subject items, video player,
 * subject detail and the user reply and upload pages. Each is a compile-time constant that javac
 * inlines into readers, so a changed value needs callers recompiled. Every value lies between
 * 2130903049 and 2130903225, below each value in CommunityIdRes; many names match fields there,
 * and the number used depends on which class qualifies the name.
 */
package com.garnorio.community;

/**
 * 论坛模块布局标识类
 */
public final class CommunityLayoutRes {

	// ===actionbar===
	public static final int layout_actionbar_normal = 2130903167;
	// 菜单布局--图标
	public static final int layout_actionbar_menu_icon = 2130903165;
	// 菜单布局--文字
	public static final int layout_actionbar_menu_text = 2130903166;
	
	// ===加载框===
	public static final int dlg_loading = 2130903105;
	/**
	 * The dialog values are not adjacent: loading 2130903105, post 2130903108, post choice
	 * 2130903109, glasses type 2130903116.
	 */
	public static final int dlg_post = 2130903108;
	public static final int dlg_post_choice = 2130903109;
	public static final int dlg_video_glasses_type=2130903116;
	
	public static final int fragment_community = 2130903117;
	/**
	 * List, custom list, footer and loading run consecutively from 2130903194 to 2130903197.
	 */
	public static final int layout_listview = 2130903194;
	public static final int layout_listview_custom = 2130903195;
	public static final int layout_listview_footerview = 2130903196;
	public static final int layout_loading = 2130903197;
	public static final int fragment_community_tags_layout = 2130903119;
	public static final int layout_community_tag_item = 2130903177;
	public static final int layout_community_tag_item_2 = 2130903178;
	public static final int layout_img = 2130903184;
	public static final int layout_framelayout = 2130903181;
	public static final int layout_circle_list_item = 2130903171;
	public static final int layout_gridlayout_custome = 2130903183;
	public static final int layout_line = 2130903188;
	public static final int layout_viewpager = 2130903224;
	
	// ===主题回帖===
	public static final int fragment_reply = 2130903137;
	public static final int fragment_reply_emoji = 2130903138;
	public static final int fragment_reply_emoji_item = 2130903140;
	/**
	 * The emoji item (2130903140) sits above the gridview (2130903139) although declared first.
	 */
	public static final int fragment_reply_emoji_gridview = 2130903139;
	public static final int fragment_reply_photo = 2130903141;
	public static final int fragment_reply_photo_item = 2130903142;
	public static final int fragment_reply_photo_item_add = 2130903143;
	
	//===展示详情如何评论===
	public static final int layout_comment_item_info=2130903175;
	/**
	 * Content 2130903173, img 2130903174, info 2130903175 and replay 2130903176 are consecutive,
	 * so info is declared out of numeric order.
	 */
	public static final int layout_comment_item_content=2130903173;
	public static final int layout_comment_item_img=2130903174;
	public static final int layout_comment_item_replay=2130903176;
	
	// 展示客户资料
	public static final int layout_customer_info=2130903179;
	
	// 视频上传
	public static final int activity_community_chioce_photo_item = 2130903049;
	/**
	 * Spelled chioce in the first two names but choice in the third; the values 2130903049 to
	 * 2130903051 are adjacent.
	 */
	public static final int activity_community_chioce_photo_item_camera = 2130903050;
	public static final int activity_community_choice_photo = 2130903051;
	public static final int activity_community_post_normal = 2130903057;
	public static final int activity_community_post_media_header = 2130903056;
	public static final int layout_recycleview=2130903204;
	public static final int layout_recycleview_pull=2130903205;
	public static final int layout_recycle_header=2130903203;
	public static final int layout_recycle_footer=2130903202;
	public static final int activity_community_post_media = 2130903054;
	public static final int activity_community_post_input = 2130903053;
	public static final int activity_community_post_media_cover_item = 2130903055;
	public static final int activity_community_circle = 2130903052;
	/**
	 * The three subject item layouts run 2130903207 to 2130903209, then content, custome_info,
	 * imgs, info and video follow at 2130903210 to 2130903214.
	 */
	public static final int layout_subject_item_1 = 2130903207;
	public static final int layout_subject_item_2 = 2130903208;
	public static final int layout_subject_item_3 = 2130903209;

	// 视频播放
	public static final int layout_video_view = 2130903223;
	public static final int layout_video_info = 2130903221;
	public static final int layout_video_control = 2130903219;
	
	public static final int layout_subject_item_content = 2130903210;
	public static final int layout_subject_item_custome_info = 2130903211;
	public static final int layout_subject_item_imgs = 2130903212;
	public static final int layout_subject_item_info = 2130903213;
	
	public static final int layout_subject_item_video = 2130903214;
	
	// 主题详情
	public static final int activity_community_subject_detail_content_title = 2130903058;
	/**
	 * Header and its parts run from 2130903058 for content_title to 2130903063 for floor item 2,
	 * with header_2 (2130903060) below header_info (2130903061).
	 */
	public static final int activity_community_subject_detail_header = 2130903059;
	public static final int activity_community_subject_detail_header_info = 2130903061;
	public static final int activity_community_subject_detail_header_2 = 2130903060;
	public static final int activity_community_subject_floor_item_1 = 2130903062;
	public static final int activity_community_subject_floor_item_2 = 2130903063;
	
	// 读取网页数据
	public static final int layout_webview = 2130903225;

	// 我的-回复
	public static final int fragment_user_reply_to_me = 2130903150;
	public static final int fragment_user_reply_to_me_item = 2130903151;
	/**
	 * The reply and upload layouts are consecutive from 2130903146 for the by-me item to
	 * 2130903154 for the uploading item.
	 */
	public static final int fragment_user_reply_by_me_item = 2130903146;
	public static final int fragment_user_reply_by_me_item_info = 2130903147;
	public static final int fragment_user_reply_to_me_item_info = 2130903152;
	public static final int fragment_user_reply_from = 2130903148;
	public static final int fragment_user_reply_item_content = 2130903149;

	// 我的-上传
	public static final int fragment_user_uploading = 2130903153;
	public static final int fragment_user_uploading_item = 2130903154;
}
