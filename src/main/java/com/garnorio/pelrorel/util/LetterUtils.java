/*
 * Derives a one-character index letter from text by way of PinyinUtils.
 */
package com.garnorio.pelrorel.util;

public class LetterUtils {

	/**
	 * The upper-case initial (A-Z) of text, the pinyin initial for a Chinese first character, or
	 * '#' for anything else.
	 */
	public static char getFirstLetter(String text) {
		String pinyin = PinyinUtils.toPinyin(text);
		if (pinyin == null || pinyin.length() == 0) {
			return '#';
		}
		char first = pinyin.charAt(0);
		// Only A-Z passes: "abc" gives 'A', "1x" gives '#', and an accented upper-case letter also
		// gives '#'.
		return first >= 'A' && first <= 'Z' ? first : '#';
	}
}
