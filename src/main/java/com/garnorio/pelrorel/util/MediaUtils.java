/*
 * Starts the system picker for videos on external storage.
 */
package com.garnorio.pelrorel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class MediaUtils {

	/**
	 * Lets the user pick a video from the media store; the chosen content uri comes back to the
	 * activity's onActivityResult under requestCode. False when context is no Activity or no app
	 * can pick.
	 */
	public static boolean openMedia(Context context, int requestCode) {
		// startActivityForResult exists only on Activity, so any other context returns false
		// before an intent is built.
		if (!(context instanceof Activity)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		// A null result means no app can pick; checking it first avoids ActivityNotFoundException.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return false;
		}
		((Activity) context).startActivityForResult(intent, requestCode);
		return true;
	}
}
