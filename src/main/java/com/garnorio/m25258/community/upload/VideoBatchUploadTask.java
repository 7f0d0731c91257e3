/*
 * Posts a comment once its attachments are uploaded. execute() joins the collected ids with commas
 * and sends a PostCommentRequest for the topic and content, and VideoBatchListener reports the
 * outcome. When there are no attachments, the id list is empty.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

import com.garnorio.pelrorel.util.StringUtils;

import java.util.List;

/**
 * 上传附件后发一条评论的任务
 * 
 */
public class VideoBatchUploadTask extends BaseUploadTask {

	public VideoBatchUploadTask(Context context, String topicId, String mContent, List mVideos, BaseUploadCallback callback) {

		super(context, mVideos, callback);
		this.topicId = topicId;
		content = mContent;
	}

	private String topicId;

	@Override
	public void execute() {

		List videos = collectResults();
		String results = StringUtils.join(videos, ',', true);
		PostCommentRequest request = new PostCommentRequest(context, topicId, content, results, new VideoBatchListener(this));
		request.setIsAysnc(true);
		request.send();
	}

	private String content;
}
