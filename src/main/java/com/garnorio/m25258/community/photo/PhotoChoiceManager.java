/*
 * Process-wide registry that fans a photo selection out to each registered PhotoChoiceListener.
 * Listeners are kept in registration order without duplicates. onPhotoChoice notifies them in that
 * order, and each stays registered until removeOnPhotoChoiceAction is called.
 */
package com.garnorio.m25258.community.photo;

import com.garnorio.community.bean.CommunityPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择状态管理器
 * 
 */
public class PhotoChoiceManager {

	protected static PhotoChoiceManager instance = null;

	private List photoChoiceListeners = new ArrayList();

	protected PhotoChoiceManager() {

	}

	/**
	 * Lazily creates the single instance. The second null check inside the class lock stops two
	 * threads that both saw null from creating two managers.
	 */
	public static PhotoChoiceManager getInstance() {
		if (instance == null) {
			synchronized (PhotoChoiceManager.class) {
				if (instance == null) {
					instance = new PhotoChoiceManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加监听器
	 * 
	 * @param listener
	 */
	public void addOnPhotoChoiceAction(PhotoChoiceListener listener) {
		if (!photoChoiceListeners.contains(listener)) {
			photoChoiceListeners.add(listener);
		}
	}
	
	/**
	 * 选择图片
	 * 
	 * @param photoBeans
	 */
	public void onPhotoChoice(CommunityPhotoBean... photoBeans) {

		// 通知所有已注册的监听器
		for (int i = 0; i < photoChoiceListeners.size(); i++) {
			// Each listener runs in its own try block, so an exception from one is printed and the
			// rest are still notified.
			try {
				PhotoChoiceListener listener = (PhotoChoiceListener) photoChoiceListeners
						.get(i);
				listener.onPhotoChoice(photoBeans);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 移除监听器
	 * 
	 * @param listener
	 */
	public void removeOnPhotoChoiceAction(PhotoChoiceListener listener) {
		photoChoiceListeners.remove(listener);
	}
}
