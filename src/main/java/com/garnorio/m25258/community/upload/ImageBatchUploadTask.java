/*
 * Publishes a topic once its images are uploaded. execute() joins the collected ids with commas
 * and sends a PostTopicRequest for the circle, title and content, and ImageBatchListener reports
 * the outcome. When there are no images, UploadRunnable calls execute() directly with an empty id
 * list.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

import com.garnorio.pelrorel.util.StringUtils;

import java.util.List;

/**
 * 上传附件后发一个帖子的任务
 * 
 */
public class ImageBatchUploadTask extends BaseUploadTask {

	public ImageBatchUploadTask(Context context, String circleId, String mTitle, String mContent, List mItems, BaseUploadCallback callback) {

		super(context, mItems, callback);
		this.circleId = circleId;
		title = mTitle;
		content = mContent;
	}

	private String circleId;
	private String title;

	@Override
	public void execute() {

		List items = collectResults();
		String results = StringUtils.join(items, ',', true);
		PostTopicRequest request = new PostTopicRequest(context, circleId, title, content, results, new ImageBatchListener(this));
		request.send();
	}

	private String content;
}
