/*
 * Small null-tolerant string helpers for joining, splitting and capitalizing.
 */
package com.garnorio.pelrorel.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringUtils {

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Joins String.valueOf of each item with separator, never leaving a trailing one. With
	 * skipEmpty, null items and items whose text is empty are left out.
	 */
	public static String join(List items, char separator, boolean skipEmpty) {
		StringBuilder builder = new StringBuilder();
		if (items == null) {
			return "";
		}
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			// With skipEmpty, ["a", null, "b"] joined by ',' gives a,b. Without it, null is
			// written as the text null, giving a,null,b.
			if (skipEmpty && (item == null || String.valueOf(item).length() == 0)) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(String.valueOf(item));
		}
		return builder.toString();
	}

	/**
	 * Splits text at every character found in separators. Null or empty text gives an empty list;
	 * keepEmpty keeps the empty pieces between adjacent separators.
	 */
	public static List<String> splitByChars(String text, String separators, boolean keepEmpty) {
		List<String> parts = new ArrayList<String>();
		if (text == null || text.length() == 0) {
			return parts;
		}
		int start = 0;
		// i runs one past the end so the last piece is flushed there, as if a separator followed.
		// "a,,b" split on "," gives a, an empty piece and b with keepEmpty, and only a and b
		// without it. An empty separators string returns the whole text as one piece.
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || separators.indexOf(text.charAt(i)) >= 0) {
				String part = text.substring(start, i);
				if (keepEmpty || part.length() > 0) {
					parts.add(part);
				}
				start = i + 1;
			}
		}
		return parts;
	}

	public static String capitalize(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		char first = text.charAt(0);
		// Text that is already upper-case, or empty, comes back as the same instance. A non-letter
		// first char such as '1' is unchanged by toUpperCase, so "1ab" stays "1ab".
		if (Character.isUpperCase(first)) {
			return text;
		}
		return Character.toUpperCase(first) + text.substring(1);
	}
}
