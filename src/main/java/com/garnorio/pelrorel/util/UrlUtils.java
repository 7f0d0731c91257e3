/*
 * String helpers that split URLs by hand rather than with a URI parser: the part before "://", the
 * authority after it, and the query as a raw map. openUrl passes the call on to IntentUtils.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;

import java.util.HashMap;

/**
 * For the app's own links, "m25258://download_app?apkName=...&url=...", the part before "://"
 * is what callers call the host ("m25258") and the part after it, up to the query, the scheme
 * ("download_app").
 */
public class UrlUtils {

	public static String getUrlHost(String url) {
		if (url == null) {
			return "";
		}
		int end = url.indexOf("://");
		return end < 0 ? "" : url.substring(0, end);
	}

	public static String normalizeUrl(String url) {
		if (url == null) {
			return "";
		}
		int start = url.indexOf("://");
		// Without "://" the scan starts at index 0, so "example.com/path" gives "example.com".
		start = start < 0 ? 0 : start + 3;
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		return url.substring(start, end);
	}

	/**
	 * The query's name=value pairs. Values are left URL-encoded; a name without "=" maps to "".
	 */
	public static HashMap parseQueryParams(String url) {
		HashMap params = new HashMap();
		if (url == null) {
			return params;
		}
		int start = url.indexOf('?');
		if (start < 0) {
			return params;
		}
		// The fragment is cut off: "a?x=1#top" gives the query "x=1".
		int end = url.indexOf('#', start);
		String query = url.substring(start + 1, end < 0 ? url.length() : end);
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			// Empty pairs from "&&" or a trailing "&" are skipped, and a later duplicate name
			// overwrites the earlier value.
			if (pairs[i].length() == 0) {
				continue;
			}
			int eq = pairs[i].indexOf('=');
			if (eq < 0) {
				params.put(pairs[i], "");
			} else {
				// Only the first '=' splits, so "u=a=b" maps "u" to "a=b".
				params.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
			}
		}
		return params;
	}

	public static void openUrl(Context context, String url) {
		IntentUtils.openUrl(context, url);
	}
}
