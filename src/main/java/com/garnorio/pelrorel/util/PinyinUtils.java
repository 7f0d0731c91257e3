/*
 * Builds a key string one char at a time. Characters in the CJK unified range get a collation
 * initial; everything else is upper-cased. Both lookup objects are created lazily and shared under
 * the class lock.
 */
package com.garnorio.pelrorel.util;

import android.os.Build;

import java.text.Collator;
import java.util.Locale;

/**
 * Reduces Chinese text to pinyin initials, which is what sorting and grouping by initial need:
 * each Chinese character becomes the upper-case first letter of its pinyin ("微信" gives "WX"),
 * other characters are upper-cased. A full pinyin table is not used. The initial is the pinyin
 * index bucket of the Chinese collation: ICU's AlphabeticIndex on API 24 and later; before that,
 * the platform's Chinese collator against the first character of each initial.
 */
public class PinyinUtils {

	// The first characters in pinyin order of each initial; the letters I, U and V start no
	// syllable.
	private static final String BOUNDARIES = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
	private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	/**
	 * Built on the first call at API 24 or later and reused afterwards.
	 */
	private static android.icu.text.AlphabeticIndex.ImmutableIndex index;
	private static Collator collator;

	public static String toPinyin(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only U+4E00 to U+9FFF counts as Chinese. Extension blocks and surrogate chars take
			// the upper-case path unchanged.
			if (c >= '\u4e00' && c <= '\u9fff') {
				builder.append(getInitial(c));
			} else {
				builder.append(Character.toUpperCase(c));
			}
		}
		return builder.toString();
	}

	/**
	 * The upper-case pinyin initial of a Chinese character, or '#' when it has none.
	 */
	private static synchronized char getInitial(char c) {
		String s = String.valueOf(c);
		if (Build.VERSION.SDK_INT >= 24) {
			if (index == null) {
				index = new android.icu.text.AlphabeticIndex(Locale.CHINESE).buildImmutableIndex();
			}
			// The label is a single letter for pinyin buckets. Any other label, such as that of an
			// overflow or underflow bucket, gives '#'.
			String label = index.getBucket(index.getBucketIndex(s)).getLabel();
			if (label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z') {
				return label.charAt(0);
			}
			return '#';
		}
		if (collator == null) {
			collator = Collator.getInstance(Locale.CHINESE);
		}
		// BOUNDARIES and INITIALS pair by index. Scanning from the end returns the letter of the
		// last boundary that c does not sort before. A character sorting after boundary 5 but
		// before boundary 6 gives INITIALS.charAt(5), which is 'F'. One that sorts before boundary
		// 0 gives '#'.
		for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
			if (collator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
				return INITIALS.charAt(i);
			}
		}
		return '#';
	}
}
