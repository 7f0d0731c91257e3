/*
 * Strips link tags out of rich text and returns the plain display string, adding a RichTextLink to
 * the caller's list for each tag it recognises. Each link's start and end are rewritten from
 * offsets in the tagged source to offsets in the returned string.
 */
package com.garnorio.m25258.community.util.richtext;

import java.util.List;

/**
 * 富文本解析器
 * 
 * 将富文本进行解析,
 * 
 * 普通文本
 * <url=id>超链接文本</url>
 * <subject_id=id>帖子文本</subject_id>
 * <gift_id=id>礼包文本</gift_id>
 * <user_id=id>用户文本</user_id>
 * 
 */
public class RichTextParser {

	public static String parse(String region, List links) {
		int regionLength = region.length();
		StringBuilder sb = new StringBuilder();
		// 记录当前的下标位置
		int currentIndex = 0;
		// 需要进行解析的未收录内容
		String regionToParse = region;
		while (currentIndex < regionLength) {
			// 下一个标签的开始位置
			int idx1 = regionToParse.indexOf("<");
			if (idx1 == -1) {
				// 说明没有链接了
				sb.append(regionToParse);
				currentIndex += regionToParse.length();
			} else {
				// 还有链接
				RichTextLink link = RichTextLink.parse(region, currentIndex
						+ idx1);
				if (link != null) {
					System.out.println("start " + currentIndex + "end "
							+ (currentIndex +idx1));
					System.out.println(regionToParse.length());
					// 将这段文字先计入sb
					sb.append(regionToParse.substring(0, idx1));
					System.out.println("idx : " + idx1);
					// 将已经收录的东西清理掉
					currentIndex += link.end + idx1 - link.start;
					regionToParse = region.substring(currentIndex);
					// 开始的位置认为是当前字符串的长度
					link.start = sb.length();
					// 向sb中添加链接上的文字
					sb.append(link.displayText);
					// 设置结束标志
					link.end = sb.length();
					// link加入集合
					links.add(link);
					System.out.println("maction:" + link.targetId + " mstart:"
							+ link.start + " mend:" + link.end);
				} else {
					// 没有链接
					sb.append(regionToParse.substring(0, idx1 + 1));
					currentIndex += idx1 + 1;
					regionToParse = region.substring(currentIndex);
				}
			}
		}
		// For example, "ab<url=x>hi</url>c" returns "abhic" with one UrlLink covering 2 to 4.
		return sb.toString();
	}
}
