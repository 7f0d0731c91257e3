/*
 * Builds explicit intents for the community screens and packs the arguments as string or int
 * extras, whose key names must match what each target activity reads. The Activity-based launchers
 * use startActivityForResult, so the caller's onActivityResult receives the given request code.
 * Most Context-based launchers add FLAG_ACTIVITY_NEW_TASK so they can be called from a
 * non-Activity context.
 */
package com.garnorio.m25258.community.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.community.app.CommunityChoiceCameraPhotoActivity;
import com.garnorio.community.app.CommunityChoicePhotoActivity;
import com.garnorio.community.app.CommunityCircleListChoiceActivity;
import com.garnorio.community.app.CommunityPostMediaActivity;
import com.garnorio.community.app.CommunityPostNormalActivity;
import com.garnorio.community.app.CommunitySubjectDetailActivity;
import com.garnorio.community.app.CommunitySubjectFloorDetailActivity;

/**
 * 常用的Intent启动方式
 * 
 */
public class IntentLauncher {

	
	/**
	 * 打开相机图片选择
	 * 
	 * @param activity
	 * @param file
	 * @param requesetCode
	 */
	public static void openCameraPhotoChoice(Activity activity, String file, int requesetCode) {
		Intent intent = new Intent(activity, CommunityChoiceCameraPhotoActivity.class);
		// The camera file path travels under the "file_name" key.
		intent.putExtra("file_name", file);
		activity.startActivityForResult(intent, requesetCode);
	}
	
	
	/**
	 * 打开话题要发布到的板块选择窗口
	 * 
	 * @param activity
	 * @param moduleId
	 * @param moduleName
	 */
	public static void openCircleListChoice(Activity activity, String moduleId, String moduleName,int requestCode) {
		Intent intent = new Intent(activity, CommunityCircleListChoiceActivity.class);
		// These two keys use a different naming style from the section_id and section_name keys of
		// the posting screens, so they must be read with exactly these strings.
		intent.putExtra("EXTRA_NAME_CIRCLE_ID", moduleId);
		intent.putExtra("EXTRA_NAME_CIRCLE_NAME", moduleName);
		activity.startActivityForResult(intent,requestCode);
	}
	
	/**
	 * 打开图片选择  
	 * 
	 * @param context
	 * @param number
	 */
	public static void openChoicePhoto(Context context, int number) {
		Intent intent = new Intent(context, CommunityChoicePhotoActivity.class);
		// number travels as an int under "num". Unlike the other Context-based launchers, this one
		// adds no FLAG_ACTIVITY_NEW_TASK.
		intent.putExtra("num",
				number);
		context.startActivity(intent);
	}

	/**
	 * 发布帖子
	 * 
	 * @param context
	 * @param plateId
	 * @param plateName
	 */
	public static void openPostNormal(Context context, String plateId, String plateName) {
		Intent intent = new Intent(context, CommunityPostNormalActivity.class);
		// section_id and section_name are the keys that openPostNormal, openSubjectDetail and
		// openPostMedia share for the plate id and name.
		intent.putExtra("section_id", plateId);
		intent.putExtra("section_name", plateName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 话题详情
	 * 
	 * @param context
	 * @param subjectTitle
	 * @param subjectId
	 * @param plateId
	 */
	public static void openSubjectDetail(Context context, String subjectTitle, String subjectId,String plateId) {
		Intent intent = new Intent(context, CommunitySubjectDetailActivity.class);
		// Callers may pass an empty plateId, as SubjectLink does when it opens a subject from rich
		// text.
		intent.putExtra("section_id", plateId);
		intent.putExtra("subject_id", subjectId);
		intent.putExtra("subject_title", subjectTitle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 话题详情楼层
	 * 
	 */
	public static void openSubjectFloorDetail(Context context, String title, String commentId, String userId, String userName, String isSelf) {
		Intent intent = new Intent(context, CommunitySubjectFloorDetailActivity.class);
		intent.putExtra("comment_id", commentId);
		// isSelf is passed as a String, not a boolean, so the receiver must read it with
		// getStringExtra.
		intent.putExtra("is_self", isSelf);
		intent.putExtra("user_id", userId);
		intent.putExtra("user_name", userName);
		intent.putExtra("title", title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 动态发布
	 * 
	 */
	public static void openPostMedia(Context context, String plateId, String plateName, String postTitle, String postContent, String subjectId, String filePath) {
		Intent intent = new Intent(context, CommunityPostMediaActivity.class);
		// Every argument, including filePath, is sent as a string extra, and a null value is
		// stored as a null extra.
		intent.putExtra("section_id", plateId);
		intent.putExtra("section_name", plateName);
		intent.putExtra("post_title", postTitle);
		intent.putExtra("post_content", postContent);
		intent.putExtra("subject_id", subjectId);
		intent.putExtra("file_path", filePath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
