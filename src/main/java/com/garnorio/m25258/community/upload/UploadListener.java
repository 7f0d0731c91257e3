package com.garnorio.m25258.community.upload;

/**
 * 上传任务的侦听器
 * 附带的图片上传的侦听器在{@link UploadCallback}中
 * 
 */
public interface UploadListener {

	/**
	 * 任务被删除
	 * @param postId
	 * @param notify
	 */
	public void onTaskRemoved(int postId,boolean notify);
	
	/**
	 * 进度
	 * @param postId
	 * @param progress
	 */
	public void onProgress(int postId,long progress);
	
	/**
	 * 上传失败
	 */
	public void onFailed(int postId);
	
	/**
	 * 操作成功
	 * @param postId
	 */
	public void onPostSucceed(int postId);
	
	/**
	 * Stage callbacks keyed by post id. ManagerListener passes each one on unchanged.
	 */
	public void onPreCheckResource(int postId);
	public void onPrePostForm(int postId);
	public void onPreUploadPict(int postId);
	public void onStartVideoUpload(int postId);
	public void onVideoUploadDone(int postId);
}
