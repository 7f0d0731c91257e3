/*
 * Static helpers that read and write the downloads table through a ContentResolver and
 * DBProvider.downloadsUri, so DBProvider.setUri must have run first. Single-record update, lookup
 * and delete all match rows by download_url. queryUnfinished and queryCompleted split rows on
 * state 3, which queryCompleted's own comment treats as finished, and map each row into a
 * DownloadInfo through DBProvider's null- and -1-tolerant getters. adjustDownloadDb moves all rows
 * from state 1 or 2 to state 4.
 */
package com.garnorio.m25258.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garnorio.m25258.download2.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	/**
	 * 根据下载地址更新下载信息
	 */
	public static int updateByUrl(ContentResolver resolver, ContentValues values,
										   String downloadUrl) {
		// String.valueOf turns a null url into the text null, so a null argument matches rows
		// whose download_url is literally that string.
		return resolver.update(DBProvider.downloadsUri, values, "download_url=?",
				new String[]{String.valueOf(downloadUrl)});
	}


	/**
	 * 根据下载地址查询下载单条的数据库记录
	 */
	public static DownloadInfo queryByUrl(ContentResolver resolver,
												   String downloadurl) {
		// 查询数据库, 获取所有下载信息 根据开始时间排序
		try{
			// Because start_time sorts ascending, only the earliest-started row is mapped when
			// several share the URL. The method returns null when there is no row, when the cursor
			// is null or when anything throws.
			Cursor cursor = resolver.query(DBProvider.downloadsUri, null, "download_url=?",
					new String[]{String.valueOf(downloadurl)}, "start_time asc");
			DownloadInfo downloadApk = null;
			if (cursor!=null){
				if (cursor.moveToFirst()) {
					downloadApk = new DownloadInfo();
					downloadApk.downloadId  = DBProvider.getInt(cursor, "id");
					downloadApk.downloadUrl = DBProvider.getString(cursor, "download_url");
					downloadApk.iconUrl     = DBProvider.getString(cursor, "icon_url");
					downloadApk.packageName = DBProvider.getString(cursor, "package_name");
					downloadApk.apkName     = DBProvider.getString(cursor, "apk_name");
					downloadApk.destinationPath    = DBProvider.getString(cursor, "destination_path");
					downloadApk.currentBytes       = DBProvider.getInt(cursor, "current_bytes");
					downloadApk.totalBytes         = DBProvider.getInt(cursor, "total_bytes");
					downloadApk.state         = DBProvider.getInt(cursor, "state");
					downloadApk.startTime       = DBProvider.getInt(cursor, "start_time");
					downloadApk.completedTime       = DBProvider.getInt(cursor, "completed_time");
					downloadApk.downloadFrom         = DBProvider.getString(cursor, "download_from");
					downloadApk.fileType       = DBProvider.getString(cursor, "file_type");
				}
				cursor.close();
			}
			return downloadApk;
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 从数据库获取未完成的下载记录
	 *
	 * @param context 传递上下文
	 */
	public static List queryUnfinished(Context context, String fileType) {
		// 下载列表
		List downloaders = new ArrayList();
		// 查询语句
		String query = "state!=3"
				+ " AND package_name != ?"
				+ " AND file_type = ?";
		// Binds the app's own package name as the excluded package_name. fileType goes through
		// String.valueOf, so null becomes the text null.
		String[] queryArgs = new String[]{context.getPackageName(), String.valueOf(fileType)};
		// 数据库查询操作
		Cursor cursor = context.getContentResolver().query(DBProvider.downloadsUri,
				null, query, queryArgs, "state ASC");

		// 检索所有数据库数据并绑定到对象
		DownloadInfo bean = null;
		if (cursor != null) {
			// Only the columns below are copied; id, start_time and completed_time are not read,
			// so those DownloadInfo fields keep their initial values.
			while (cursor.moveToNext()) {
				bean = new DownloadInfo();
				// 下载路径
				bean.downloadUrl = DBProvider.getString(cursor, "download_url");
				// 当前下载字节数
				bean.currentBytes = DBProvider.getLong(cursor, "current_bytes");
				// 总共需要下载的字节数
				bean.totalBytes =DBProvider.getLong(cursor, "total_bytes");
				// 名称
				bean.apkName    = DBProvider.getString(cursor, "apk_name");
				// 包名
				bean.packageName  = DBProvider.getString(cursor, "package_name");
				// 图标地址
				bean.iconUrl    = DBProvider.getString(cursor, "icon_url");
				// 当前状态
				bean.state      = DBProvider.getInt(cursor, "state");
				// 保存路径
				bean.destinationPath    = DBProvider.getString(cursor, "destination_path");
				// 下载来源
				bean.downloadFrom    = DBProvider.getString(cursor, "download_from");
				// 文件类型
				bean.fileType    = DBProvider.getString(cursor, "file_type");
				// 添加到列表里
				downloaders.add(bean);
			}
			// 释放资源
			DBProvider.closeCursor(cursor);
		}
		// 返回未完成下载列表
		return downloaders;
	}

	public static void insert(ContentResolver resolver, ContentValues initialValues){
		// The URI of the inserted row returned by the provider is discarded.
		resolver.insert(DBProvider.downloadsUri, initialValues);
	}

	public static void adjustDownloadDb(ContentResolver resolver) {
		// 更新操作
		final ContentValues updateValue = new ContentValues();
		updateValue.put("state", 4);
		// updateValue is never null here; the guards that matter are the resolver and
		// downloadsUri, which is null until DBProvider.setUri runs, and in that case nothing is
		// updated.
		if (resolver != null && updateValue != null
				&& DBProvider.downloadsUri != null) {
			resolver.update(DBProvider.downloadsUri, updateValue,
					"state=1 OR state=2", null);
		}
	}

	/**
	 * 获取已经下载完成的数据
	 */
	public static List queryCompleted(Context context ,String fileType) {
		// 下载列表
		List downloaders = new ArrayList();
		// 查询语句
		String query = "state=3"
				+ " AND package_name != ?"
				+ " AND file_type = ?";
		// Same filter as queryUnfinished but with state=3, and the most recent completed_time
		// comes first.
		String[] queryArgs = new String[]{context.getPackageName(), String.valueOf(fileType)};

		// 数据库查询操作
		Cursor cursor = context.getContentResolver().query(DBProvider.downloadsUri,
				null, query, queryArgs, "completed_time DESC");
		// 检索所有数据库数据并绑定到对象
		DownloadInfo bean = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				bean = new DownloadInfo();
				// 下载路径
				bean.downloadUrl = DBProvider.getString(cursor, "download_url");
				// 当前下载字节数
				bean.currentBytes = DBProvider.getLong(cursor, "current_bytes");
				// 总共需要下载的字节数
				bean.totalBytes =DBProvider.getLong(cursor, "total_bytes");
				// 名称
				bean.apkName    = DBProvider.getString(cursor, "apk_name");
				// 包名
				bean.packageName  = DBProvider.getString(cursor, "package_name");
				// 图标地址
				bean.iconUrl    = DBProvider.getString(cursor, "icon_url");
				// 当前状态
				bean.state      = DBProvider.getInt(cursor, "state");
				// 保存路径
				bean.destinationPath    = DBProvider.getString(cursor, "destination_path");
				// 下载来源
				bean.downloadFrom    = DBProvider.getString(cursor, "download_from");
				// 文件类型
				bean.fileType    = DBProvider.getString(cursor, "file_type");
				// 添加到列表里
				downloaders.add(bean);
			}
			// 释放资源
			DBProvider.closeCursor(cursor);
		}
		// 返回完成下载列表
		return downloaders;
	}

	/**
	 * 根据下载地址删除记录
	 */
	public static void deleteByUrl(ContentResolver resolver, String url) {
		// Deletes every row with that URL, not just one; a null url becomes the text null, as in
		// updateByUrl.
		resolver.delete(DBProvider.downloadsUri, "download_url=?",
				new String[]{String.valueOf(url)});
	}

}
