/*
 * Hands photo capture to an external camera app, which writes to a file the caller chooses.
 */
package com.garnorio.pelrorel.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CameraUtils {

	/**
	 * Opens the camera app, which saves the photo to output; the result comes back to the
	 * activity under requestCode. Nothing happens when no camera app is present.
	 */
	public static void takePhoto(Activity activity, File output, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		// Checking resolveActivity first keeps startActivityForResult from throwing
		// ActivityNotFoundException. In that case the caller gets no onActivityResult at all.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
