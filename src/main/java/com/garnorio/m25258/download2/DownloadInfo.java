/*
 * A plain, mutable record whose identity depends only on downloadUrl. equals and hashCode agree,
 * so records work in hash collections and in contains checks, and two records with a null url are
 * equal.
 */
package com.garnorio.m25258.download2;

/**
 * One download record, as stored in the downloads table. Two records are equal when they have
 * the same downloadUrl, because every event hands over a fresh object for the same download.
 */
public class DownloadInfo {
	public int downloadId;
	public String downloadUrl;
	public String iconUrl;
	public String packageName;
	// 显示名称
	public String apkName;
	public String destinationPath;
	public long currentBytes;
	public long totalBytes;
	/**
	 * 1 downloading, 2 waiting, 3 done, 4 paused or cancelled, 5 network error, 6 no space.
	 */
	public int state;
	// 秒
	public long startTime;
	public long completedTime;
	public String downloadFrom;
	// "apk" 或 "mp4"
	public String fileType;
	// 错误信息
	public String reserve;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DownloadInfo)) {
			return false;
		}
		// All other fields, even downloadId, are ignored; a fresh record with the same url but a
		// different state still counts as equal.
		String other = ((DownloadInfo) o).downloadUrl;
		return downloadUrl == null ? other == null : downloadUrl.equals(other);
	}

	@Override
	public int hashCode() {
		// A null url hashes to 0, in line with equals treating two nulls as equal.
		return downloadUrl == null ? 0 : downloadUrl.hashCode();
	}
}
