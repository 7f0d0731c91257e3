/*
 * Converts dp and sp to whole pixels using the display metrics of the given Context.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;

/**
 * dip2px, dipToPx and dpToPx are one conversion under three names; sp2px and spToPx likewise.
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
		// 1.5 is 4.5, plus 0.5 gives 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int sp2px(Context context, float sp) {
		// scaledDensity also includes the user's font scale, so sp sizes follow that setting.
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return sp2px(context, sp);
	}
}
