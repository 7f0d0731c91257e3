/*
 * Hides the soft keyboard through InputMethodManager, which needs only the window token of some
 * view in the window.
 */
package com.garnorio.pelrorel.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * hideKeyboard and hideSoftInput are the same.
 */
public class KeyboardUtils {

	/**
	 * Hides the keyboard of the focused view, or of the window when nothing has focus.
	 */
	public static void hideSoftInput(Activity activity) {
		if (activity == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		// Every view of the window carries the same token, so the decor view stands in when
		// nothing has focus.
		if (view == null && activity.getWindow() != null) {
			view = activity.getWindow().getDecorView();
		}
		hideSoftInput(activity, view);
	}

	public static void hideSoftInput(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// A null context, null view or missing service makes the call do nothing.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}
}
