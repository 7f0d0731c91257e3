/*
 * Thin layer over Universal Image Loader's shared ImageLoader. initImageLoader configures that
 * singleton once, before the other calls load or show images through it. The load and display
 * calls catch and print any exception instead of passing it to the caller. recycle and clearCache
 * free memory held by cached bitmaps.
 */
package com.garnorio.pelrorel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collection;
import java.util.Iterator;

@SuppressLint("NewApi")
public class ImageLoaderUtils {

	/**
	 * One drawable serves as the loading, empty-URL and failure image. Images are cached in memory
	 * and on disk and decoded as RGB_565, which has no alpha and uses half the memory per pixel of
	 * ARGB_8888.
	 */
	public static DisplayImageOptions buildDisplayOptions(int imageOnFail) {
		return new DisplayImageOptions.Builder().showImageOnLoading(imageOnFail).showImageForEmptyUri(imageOnFail).showImageOnFail(imageOnFail).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static final void loadImage(Context context, String url, ImageLoadingListener listener) {
		try {
			ImageLoader.getInstance().loadImage(url, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void displayImage(String imageUrl, ImageView imageView, DisplayImageOptions options) {
		try {
			ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void displayImageWithListener(String imageUrl, ImageView imageView, DisplayImageOptions options,
													  ImageLoadingListener listener) {
		try {
			ImageLoader.getInstance().displayImage(imageUrl, imageView, options, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initImageLoader(Context context) {
		// 10485760 is 10 × 1024 × 1024, a 10 MB LRU cache. LIFO fetches the most recently
		// requested images first, disk cache files are named by an MD5 of the image URI, and only
		// one size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(10485760)).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Recycles and removes every cached bitmap whose key starts with the given prefix. A recycled
	 * bitmap can't be drawn again, so views still showing one need a new image.
	 */
	public static void recycle(String imgScheme) {
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		Collection<String> keys = cache.keys();
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()){
			String key = iterator.next();
			if (key.startsWith(imgScheme)) {
				Bitmap temp = cache.get(key);
				// Skips bitmaps that are already recycled, so recycle isn't called twice on one
				// bitmap.
				if ((temp != null) && (!temp.isRecycled())) {
					temp.recycle();
				}
				cache.remove(key);
			}
		}
	}

}
