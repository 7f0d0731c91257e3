/*
 * Base for the clickable links found in tagged rich text. Each link holds the tag's id value, its
 * inner display text and a start/end range, and each subclass decides what a click does. parse
 * recognises one tag at a given offset and builds the matching subclass.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;

/**
 * 富文本链接
 * 
 */
public abstract class RichTextLink {

	/**
	 * 链接id
	 */
	public String targetId;

	/**
	 * 显示的文本
	 */
	public String displayText;

	/**
	 * 该链接的起点位置
	 */
	public int start;

	/**
	 * 该链接的终点位置
	 */
	public int end;

	public RichTextLink(String text, String id, int start, int end) {
		this.start = start;
		this.end = end;
		this.targetId = id;
		this.displayText = text;
	}

	/**
	 * 执行链接点击操作
	 * 
	 * @param context
	 */
	public abstract void actionClick(Context context);

	/**
	 * 解析
	 * 
	 * @param region
	 * @param start
	 * @return
	 */
	public static RichTextLink parse(String region, int start) {
		String[] flags = new String[] { "url", "subject_id", "gift_id",
				"user_id" };
		String regionToParse = region.substring(start);
		for (int i = 0; i < flags.length; i++) {
			// 匹配前缀
			if (regionToParse.startsWith("<" + flags[i] + "=")) {
				// 如果开始的标志匹配了,则进行结束标志的匹配
				// 找到结尾标志
				int idx2 = regionToParse.indexOf("</" + flags[i] + ">");
				if (idx2 != -1) {
					int idx = regionToParse.indexOf(">");
					// The first '>' must come before the closing tag, or no link is produced.
					if (idx != -1 && idx <= idx2) {
						String id = regionToParse
								.substring(flags[i].length() + 2, idx).trim();
						String content = regionToParse.substring(idx + 1, idx2);
						// For example, region "ab<url=x>hi</url>" with start 2 gives id "x",
						// content "hi" and end 2 + 9 + 6 = 17, the index just past the closing
						// tag.
						if (i == 0) {
							return new UrlLink(content, id, start, start + idx2
									+ flags[i].length() + 3);
						} else if (i == 1) {
							return new SubjectLink(content, id, start, start + idx2
									+ flags[i].length() + 3);
						} else if (i == 2) {
							return new GiftLink(content, id, start, start + idx2
									+ flags[i].length() + 3);
						} else if (i == 3) {
							// User links show the content with an "@" prefix.
							return new UserLink("@" + content, id, start, start + idx2
									+ flags[i].length() + 3);
						} 
					}
				}
			}
		}
		return null;
	}
}
