/*
 * Shared helpers for the community tests. login sends the app's LoginRequest and settles. mainTab
 * builds MainActivity and taps a bottom tab by index. find and tap search visible text and click
 * the nearest clickable view, and next launches the latest activity the application started.
 * galleryImage and galleryVideo write a file under the app's files dir and mark external storage
 * mounted. They then point the static Gallery.path at that file and register Gallery under the
 * media authority, so MediaStore queries return that one file. The video helper also fakes
 * duration metadata, frames and a picker app.
 */
package com.garnorio.m25258.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.request.user.LoginRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** Community test helpers: log in as the app does, find and tap views, a device gallery. */
public final class CommunityScreens {
    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private CommunityScreens() {
    }

    /** Logs in through the app's own request (seeded user 13800000000, user id 10001). */
    public static void login() throws Exception {
        // The request is sent and then settled, so its response is handled before the caller goes
        // on.
        new LoginRequest(MyApplication.instance, "13800000000", "123456", null).send();
        AppScreens.settle();
    }

    public static void logout() {
        UserManager.getInstance().logoutUser();
    }

    /** MainActivity with the bottom tab index (3 community, 4 me) tapped. */
    public static Activity mainTab(int tab) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        // The index order follows the bottom bar, 0 through 4. An index outside that range throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.activity_main_tab_choiceness, R.id.activity_main_tab_video, R.id.activity_main_tab_game,
                R.id.activity_main_tab_community, R.id.activity_main_tab_me};
        main.findViewById(ids[tab]).performClick();
        AppScreens.settle();
        return main;
    }

    public static String text(Activity activity) {
        return AppScreens.text(activity.getWindow().getDecorView());
    }

    /** The first visible text view under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        // Views that are not visible are skipped with their whole subtrees, so hidden copies of a
        // text are never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is a substring match, and the first hit in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest ancestor that takes taps, as a finger would. */
    public static void tap(View view) {
        // The loop climbs while the view has no click listener and its parent is a View. At the
        // top of the tree the parent is not a View, so it stops and clicks whatever it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void tap(Activity activity, String text) {
        // If no visible view contains the text, find returns null and tap throws
        // NullPointerException.
        tap(find(activity.getWindow().getDecorView(), text));
    }

    /** The next activity the app started (from any context), built and set up. */
    public static <T extends Activity> T next() throws Exception {
        return AppScreens.launch(shadowOf(MyApplication.instance).getNextStartedActivity());
    }

    /** Puts one image file in the device gallery (MediaStore, SD card mounted) and returns it. */
    public static File galleryImage() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // nanoTime in the name gives each call its own file, so repeated calls in one test do not
        // overwrite earlier files.
        File png = new File(MyApplication.instance.getFilesDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap compressed as PNG makes the file a real, decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getAbsolutePath();
        // create("media") registers the provider under the MediaStore authority. Each call builds
        // a new provider instance, and all of them read the static path.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        return png;
    }

    /**
     * Puts a video of size random bytes in the device gallery and returns it: 12 s long with a frame
     * each second, and a picker that answers ACTION_PICK on the videos.
     */
    public static File galleryVideo(int size) throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File video = new File(MyApplication.instance.getFilesDir(), "gallery-" + System.nanoTime() + ".mp4");
        byte[] data = new byte[size];
        // The bytes are random. size sets only the file's length, for tests whose behaviour
        // depends on file size.
        new java.util.Random().nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(data);
        }
        // The canonical path keys the metadata and frames and also fills the gallery row, so
        // lookups by the path read from the cursor match.
        String path = video.getCanonicalPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Frames are added at 0 through 12 seconds inclusive, 13 in all. Their times are in
        // microseconds, for example 3 s is 3000000.
        for (long s = 0; s <= 12; s++) {
            ShadowMediaMetadataRetriever.addFrame(path, s * 1000000, Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888));
        }
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.gallery";
        picker.activityInfo.name = "com.android.gallery.Picker";
        // This registers an activity that resolves ACTION_PICK on the external video URI, so the
        // app's picker intent finds a handler.
        shadowOf(MyApplication.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), picker);
        Gallery.path = path;
        Robolectric.buildContentProvider(Gallery.class).create("media");
        return video;
    }

    /** The device's MediaStore images or videos: one row, the file galleryImage or galleryVideo made. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so the instance Robolectric creates reads what the helper set. The
         * most recent helper call wins.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection, selection or order, returns one row with
            // _id 1 and _data set to path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{"1", path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider changes nothing: insert returns null, and delete and update return 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
