package com.garnorio.m25258.community.photo;

import com.garnorio.community.bean.CommunityPhotoBean;

/**
 * 图片选择状态监听器
 * 
 */
public interface PhotoChoiceListener {

	/**
	 * 选择
	 * 
	 * @param photoBeans
	 */
	public void onPhotoChoice(CommunityPhotoBean... photoBeans);
}
