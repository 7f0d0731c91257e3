/*
 * Small helpers that read a drawable's color from its shared constant state and choose a bitmap
 * format from its opacity.
 */
package com.garnorio.pelrorel.util;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public class DrawableUtils {

	public static int getUseColor(Drawable drawable, int originColor) {
		Field field;
		try {
			// Reads the private field mUseColor by reflection. Any failure, such as a null
			// constant state or one without that field, returns originColor.
			field = drawable.getConstantState().getClass().getDeclaredField("mUseColor");
			field.setAccessible(true);
			return field.getInt(drawable.getConstantState());
		} catch (Exception e) {
			e.printStackTrace();
			return originColor;
		}
	}

	public static Bitmap.Config getBitmapConfig(Drawable drawable) {
		// Opaque drawables need no alpha channel, so they get RGB_565 at 2 bytes per pixel;
		// anything else gets ARGB_8888 at 4 bytes.
		return drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
	}

}
