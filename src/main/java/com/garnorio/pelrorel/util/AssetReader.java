/*
 * Loads a bundled asset fully into memory and decodes it as text.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

	/**
	 * The whole asset as UTF-8 text, or null when it is missing or unreadable.
	 */
	public static String readAssetFile(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The 4 KB buffer only limits the size of each read; the whole asset still ends up in
			// memory.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			// The stream is closed on both success and failure, and a failing close neither
			// changes the result nor throws.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
