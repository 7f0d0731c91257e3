package com.garnorio.m25258.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.garnorio.m25258.community.util.ImageFileUtils;

import java.io.File;

/**
 * Opens the system image crop. The square result is written to
 * ImageFileUtils.createCameraFile(ctx, outName) and comes back as requestCode.
 */
public class CropRouter {

    public static void startCropActivity(Context context, Uri src, int outX, int outY, int requestCode, String outName) {
        File out = ImageFileUtils.createCameraFile(context, outName);
        if (out == null || !(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outX);
        intent.putExtra("outputY", outY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
