/*
 * Shows a video's cached thumbnail. It builds a file URI for the path's cache file, decodes it to
 * a string and hands it to the image loader, with display options built from a gray colour
 * resource.
 */
package com.garnorio.m25258.split.app;

import android.net.Uri;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.m25258.split.ColorRes;

class ThumbnailImageTask implements Runnable {
    final ThumbnailCache owner;
    final String path;
    final ImageView view;

    ThumbnailImageTask(ThumbnailCache owner, String path, ImageView view) {
        this.owner = owner;
        this.path = path;
        this.view = view;
    }

    public void run() {
        ImageLoaderUtils.displayImage(Uri.decode(Uri.fromFile(ThumbnailCache.getCacheFile(this.owner.context, this.path)).toString()),
                this.view,
                ImageLoaderUtils.buildDisplayOptions(ColorRes.common_gray));
    }
}
