package com.garnorio.pelrorel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.Collection;
import java.util.Iterator;

@SuppressLint("NewApi")
public class ImageLoaderUtils {

	public static d_2 buildDisplayOptions(int imageOnFail) {
		// imageOnFail is passed to each of the first three builder calls.
		return new f_2().a(imageOnFail).b(imageOnFail).c(imageOnFail).a(com.b.a.b.a.e.EXACTLY).a(true).b(true)
				.a(Bitmap.Config.RGB_565).a();
	}

	public static void clearCache() {
		g_2.a().c();
	}

	public static final void loadImage(Context context, String url, com.b.a.b.f.a_2 listener) {
		// Exceptions from the loader are only printed, so callers never see a failure.
		try {
			g_2.a().a(url, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void displayImage(String imageUrl, ImageView imageView, d_2 options) {
		try {
			g_2.a().a(imageUrl, imageView, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void displayImageWithListener(String imageUrl, ImageView imageView, d_2 options,
													  com.b.a.b.f.a_2 listener) {
		try {
			g_2.a().a(imageUrl, imageView, options, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initImageLoader(Context context) {
		// 10485760 = 10 * 1024 * 1024.
		com.b.a.b.h config = new com.b.a.b.j(context).a(3).a()
				.a(new com.b.a.a.b.a.c(10485760)).a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO).a(new com.b.a.a.b.a.d()).b();
		g_2.a().init(config);
	}

	/**
	 * Drawing a recycled Bitmap throws, so call this only once no view still shows images whose
	 * key starts with imgScheme.
	 */
	public static void recycle(String imgScheme) {
		com.b.a.a.b.d cache = g_2.a().b();
		Collection<String> keys = (Collection<String>) cache.a();
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()){
			String key = iterator.next();
			if (key.startsWith(imgScheme)) {
				Bitmap temp = (Bitmap) cache.b(key);
				// A bitmap that is already recycled is skipped rather than recycled twice.
				if ((temp != null) && (!temp.isRecycled())) {
					temp.recycle();
				}
				cache.a(key);
			}
		}
	}

}
