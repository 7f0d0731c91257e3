/*
 * Lets the user pick a video, then shows a large cover preview, a seek bar and a strip of
 * thumbnails so one frame can become the post's cover. A path reaches checkVideoPath either from
 * onActivityResult or from loadData after setVideoPath, and that method posts MSG_LOAD_VIDEO a
 * second later. loadVideo then opens a MediaMetadataRetriever, reads the duration and sets up the
 * seek bar, after which MSG_THUMBNAIL messages fill one gallery child every 500 ms, starting from
 * the seek position. Selecting a thumbnail stores its time in framePosition, which saveCoverImage
 * later writes out as a JPEG.
 */
package com.garnorio.m25258.community.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.StringRes;
import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.community.util.CommonUtils;
import com.garnorio.m25258.community.view.VideoUploadImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;

/**
 * 上传视频组件
 */
public class VideoUploadHeader extends BaseHandlerFragment implements
        SeekBar.OnSeekBarChangeListener {


    /**
     * 缩略图数量
     */
    private static final int THUMBNAIL_COUNT = 5;
    /**
     * Handler message codes dispatched in handleMessage.
     */
    private static final int MSG_THUMBNAIL = 1;
    private static final int MSG_LOAD_VIDEO = 0;
    /**
     * 视频路径
     */
    private String videoPath;
    /**
     * Opened in loadVideo; selectFrame, captureFrame and saveCoverImage all read frames from it,
     * so they depend on loadVideo having succeeded.
     */
    private MediaMetadataRetriever retriever;
    /**
     * Fallback frame decoded in checkVideoPath. captureFrame returns it when no frame can be cut,
     * and recycleDrawable skips it because several thumbnails may share it.
     */
    private Bitmap defaultBitmap;
    private Bitmap capturedBitmap;

    /**
     * 视频时长
     */
    private int videoDuration;
    /**
     * Time in microseconds, parsed from the selected item's tag; saveCoverImage reads the cover
     * frame at this time.
     */
    private long framePosition;
    /**
     * Seek position in milliseconds: onProgressChanged reads whole seconds from the bar and
     * multiplies by 1000.
     */
    private int progress;

    /**
     * 添加布局
     */
    private View addLayout;
    private View addButton;
    private ImageView closeIcon;

    /**
     * 图标布局
     */
    private View iconLayout;
    private ImageView iconView;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private LinearLayout galleryLayout;
    /**
     * 是否有视频
     */
    private boolean hasVideo;

    /**
     * The bar counts whole seconds of the video but never fewer than THUMBNAIL_COUNT; for example,
     * 12,345 ms gives 12, and 3,000 ms gives 5.
     */
    private int getSeekMax() {
        if (videoDuration >= THUMBNAIL_COUNT * 1000) {
            return videoDuration / 1000;
        } else {
            return THUMBNAIL_COUNT;
        }
    }

    /**
     * Gap in milliseconds between neighbouring thumbnails in the strip.
     */
    private int getFrameInterval() {
        return 3000;
    }

    /**
     * A null view only clears the old highlight, so selectedItem becomes null. The chain then
     * starts at index 0 half a second later, and the first thumbnail it loads becomes the
     * selection.
     */
    private void showFirstFrame() {
        selectFrame((View) null, (Bitmap) null);
        sendMessageDelayed(obtainMessage(MSG_THUMBNAIL, 0, 0), 500);
    }

    @SuppressLint("NewApi")
    private WeakReference captureFrame(long ts, int iconWidth, int iconHeight) {
        WeakReference referenceBitmap;
        if (Build.VERSION.SDK_INT >= 10) {
            try {
                Bitmap bmp = retriever.getFrameAtTime(
                        ts,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int x = (bmp.getWidth() - iconWidth) / 2;
                if (x < 0) {
                    x = 0;
                }
                int y = (bmp.getHeight() - iconHeight) / 2;
                if (y < 0) {
                    y = 0;
                }

                Matrix matrix = new Matrix();

                Bitmap cutImg = Bitmap.createBitmap(bmp,
                        x, y,
                        iconWidth,
                        iconHeight,
                        matrix,
                        true);
                // The full frame is recycled once the crop exists, so only the crop is kept and
                // returned.
                bmp.recycle();
                bmp = cutImg;
                referenceBitmap = new WeakReference(bmp);
                capturedBitmap = bmp;
            } catch (Exception ex) {
                referenceBitmap = new WeakReference(defaultBitmap);
            }
        } else {
            referenceBitmap = new WeakReference(defaultBitmap);
        }
        return referenceBitmap;
    }

    /**
     * Frees the bitmap behind a BitmapDrawable before its view gets a new image, but leaves the
     * shared default bitmap alone.
     */
    private void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null && bmp != defaultBitmap) {
                bmp.recycle();
            }
        }
    }


    private View selectedItem;

    /**
     * Moves the highlight from the previous gallery item to v and shows v's frame in the large
     * preview; a null v only removes the highlight. The frame time comes from v's tag, which
     * loadThumbnail sets in microseconds, and falls back to 0 if the tag is missing or not a
     * number.
     */
    private void selectFrame(View v, Bitmap bmpCapture) {
        if (selectedItem != null) {
            VideoUploadImageView selIcon = (VideoUploadImageView) selectedItem.findViewById(CommunityIdRes.activity_video_upload_item_layout_icon);
            View selBorder = selectedItem.findViewById(CommunityIdRes.activity_video_upload_item_layout_cover);
            selIcon.setShowFragme(false);

            selBorder.setVisibility(View.INVISIBLE);
        }
        selectedItem = v;
        if (selectedItem != null) {
            VideoUploadImageView selIcon = (VideoUploadImageView) selectedItem.findViewById(CommunityIdRes.activity_video_upload_item_layout_icon);

            View selBorder = selectedItem.findViewById(CommunityIdRes.activity_video_upload_item_layout_cover);
            selIcon.setShowFragme(true);

            selBorder.setVisibility(View.VISIBLE);

            long time = 0;
            try {
                String strTime = selectedItem.getTag().toString();
                time = Long.parseLong(strTime);
            } catch (Exception ex) {

            }
            recycleDrawable(iconView.getDrawable());

            Bitmap bmp = retriever.getFrameAtTime(
                    time,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            Bitmap cutImg = null;
            if (bmp != null) {
                // Landscape frames are scaled to the preview view's size. Others are scaled to
                // half their own size, so 720x1280 becomes 360x640.
                if (bmp.getWidth() > bmp.getHeight()) {
                    cutImg = Bitmap.createScaledBitmap(bmp,
                            iconView.getWidth(),
                            iconView.getHeight(), true);
                } else {
                    int w = bmp.getWidth() / 2;
                    int h = bmp.getHeight() / 2;
                    cutImg = Bitmap.createScaledBitmap(bmp,
                            w, h, true);
                }
                bmp.recycle();
            }
            // Stored even when no frame could be read, so saveCoverImage then reports that none
            // was chosen.
            framePosition = time;
            iconView.setImageBitmap(cutImg);
        }
    }

    // 供缩略图点击监听调用
    static void selectFrameFromThumbnail(VideoUploadHeader header, View view, Bitmap bitmap) {
        // A static entry point that lets ThumbnailClickListener reach the private selectFrame.
        header.selectFrame(view, bitmap);
    }

    /**
     * Fills gallery child index with a frame getFrameInterval()*index ms after the seek position,
     * clamped to the start of the video's last whole second. For duration 12,345, progress 6,000
     * and index 3, the time is 6,000+9,000=15,000, which is at least 12,000, so realTs becomes
     * 11,000. It does nothing once the fragment is destroyed or when index is past the last child.
     */
    private void loadThumbnail(int index) {
        if (!isDestroyed() && index < galleryLayout.getChildCount()) {
            View itemView = galleryLayout.getChildAt(index);
            VideoUploadImageView icon = (VideoUploadImageView) itemView.findViewById(CommunityIdRes.activity_video_upload_item_layout_icon);
            // Frees the item's previous thumbnail before a new one replaces it when the seek bar
            // moves.
            recycleDrawable(icon.getDrawable());

            long realTs = (progress + getFrameInterval() * index);
            if (realTs >= ((videoDuration / 1000) * 1000)) {
                realTs = ((videoDuration / 1000) - 1) * 1000;
            }
            long ts = realTs;
            // Stored in microseconds, the unit both selectFrame and getFrameAtTime use.
            itemView.setTag(ts * 1000);

            WeakReference referenceBitmap = captureFrame(ts * 1000, icon.getWidth(), icon.getHeight());
            Bitmap thumbnail = (Bitmap) referenceBitmap.get();
            // The thumbnail stays reachable through the icon view and the click listener's weak
            // reference.
            capturedBitmap = null;

            // The first item loaded while nothing is selected becomes the selection and fills the
            // preview.
            if (selectedItem == null) {
                selectFrame(itemView, thumbnail);
            }

            itemView.setOnClickListener(new ThumbnailClickListener(this, referenceBitmap));

            icon.setImageBitmap(thumbnail);
        }
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_community_post_media_header;
    }

    /**
     * Replaces any earlier retriever with one opened on videoPath and reads the duration in
     * milliseconds. If the path cannot be opened, or the duration is missing, unparseable or zero,
     * a toast is shown and the add layout stays visible. Otherwise hasVideo is set, the picker
     * area gives way to the preview, the bar covers getSeekMax() and starts halfway, and thumbnail
     * loading begins. Below API level 10, only an .mp4 suffix is checked.
     */
    @SuppressLint("NewApi")
    protected void loadVideo() throws IOException {
        if (Build.VERSION.SDK_INT >= 10) {
            if (retriever != null) {
                retriever.release();
            }
            retriever = new MediaMetadataRetriever();

            try {
                retriever.setDataSource(videoPath);
            } catch (Exception ex) {
                ToastUtils.showLongToast(context, getString(StringRes.toast_video_is_error));
                return;
            }

            try {
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                videoDuration = Integer.parseInt(durationStr);
            } catch (Exception ex) {
                ex.printStackTrace();
                videoDuration = 0;
                retriever = null;
            }

            if (videoDuration == 0) {
                ToastUtils.showLongToast(context, getString(StringRes.toast_video_is_error));
                return;
            }

            hasVideo = true;

            addLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);

            seekBar.setEnabled(true);

            seekBar.setMax(getSeekMax());
            // Starting halfway makes the strip begin mid-video; a max of 12 gives progress 6,
            // which is 6,000 ms.
            seekBar.setProgress(getSeekMax() / 2);
            // Both time labels pass whole seconds from the seek bar to formatDuration, so the
            // total shows the rounded-down duration.
            totalTimeView.setText("/" + CommonUtils.formatDuration(seekBar.getMax()) + "(滑动进度条可更换封面图片,点击可查看)");
            showFirstFrame();
        } else {
            if (videoPath.endsWith(".mp4")) {
                hasVideo = true;
            }
        }

    }

    /**
     * 保存封面图
     */
    public String saveCoverImage() {
        // Reads the full-size frame at framePosition, not the scaled preview, so the saved cover
        // keeps the video's own resolution.
        Bitmap bmp = retriever.getFrameAtTime(
                framePosition,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        File cacheImg = null;
        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The current time in milliseconds makes each call write a new file under the app's
            // files directory.
            cacheImg = new File(context.getFilesDir(), "video_icon_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(cacheImg);
                fos.write(baos.toByteArray());
                fos.close();
            } catch (Exception e) {
                ToastUtils.showToast(context, StringRes.toast_bitmap_compress_fail);
                // An empty string tells the caller that no cover was saved, both here and when no
                // frame could be read.
                return "";
            }
            bmp.recycle();

            return cacheImg.getAbsolutePath();
        } else {
            ToastUtils.showLongToast(context, StringRes.toast_bitmap_must_be_choice_one);
            return "";
        }
    }

    /**
     * Returns an empty string with a toast until loadVideo or the .mp4 check has accepted a video.
     */
    public String getVideoPath() {
        if (!hasVideo) {
            ToastUtils.showLongToast(context, StringRes.toast_video_must_be_choice_one);
            return "";
        }
        return videoPath;
    }

    /**
     * Releases the retriever and detaches listeners. It then recycles the preview bitmap unless it
     * is already recycled, and recycles each thumbnail's bitmap except the shared default. The
     * default bitmap is recycled last, once no thumbnail still points at it.
     */
    @Override
    protected void onReleaseResources() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            retriever = null;
        }

        addLayout = null;
        if (addButton != null) {
            addButton.setOnClickListener(null);
            addButton = null;
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(null);
            closeIcon = null;
        }

        iconLayout = null;
        if (iconView != null) {
            Drawable bg = iconView.getDrawable();
            if (bg != null && bg instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) bg).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            iconView = null;
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        currentTimeView = null;
        totalTimeView = null;
        if (galleryLayout != null) {
            for (int i = 0; i < galleryLayout.getChildCount(); i++) {
                View itemView = galleryLayout.getChildAt(i);
                VideoUploadImageView icon = (VideoUploadImageView) itemView.findViewById(CommunityIdRes.activity_video_upload_item_layout_icon);
                recycleDrawable(icon.getDrawable());
            }
            galleryLayout.removeAllViews();
            galleryLayout = null;
        }

        selectedItem = null;

        if (defaultBitmap != null) {
            defaultBitmap.recycle();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Stays empty if the cursor has no rows.
            String path = "";
            if (requestCode == 1) {
                Uri dataUri = data.getData();
                if (dataUri.toString().startsWith("content://")) {
                    Cursor cursor = context.getContentResolver().query(
                            dataUri,
                            null,
                            null,
                            null,
                            null);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex == -1) {
                            ToastUtils.showLongToast(context, "无法取得路径~");
                            return;
                        }

                        path = cursor.getString(columnIndex);
                    }
                } else {
                    URI u = URI.create(dataUri.toString());
                    File file = new File(u);
                    path = file.getAbsolutePath();
                }
                checkVideoPath(path);
            }
        }
    }

    @Override
    protected void initViews(View contentView) {


        addLayout = contentView.findViewById(CommunityIdRes.activity_community_post_media_header_add_layout);
        addButton = contentView.findViewById(CommunityIdRes.activity_community_post_media_header_add);
        addButton.setOnClickListener(new AddVideoClickListener(this));

        iconLayout = contentView.findViewById(CommunityIdRes.activity_community_post_media_header_icon_layout);
        iconView = (ImageView) contentView.findViewById(CommunityIdRes.activity_community_post_media_header_icon);
        seekBar = (SeekBar) contentView.findViewById(CommunityIdRes.activity_community_post_media_header_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        // Stays disabled until loadVideo has read a usable duration.
        seekBar.setEnabled(false);
        currentTimeView = (TextView) contentView.findViewById(CommunityIdRes.activity_community_post_media_header_current_time);
        totalTimeView = (TextView) contentView.findViewById(CommunityIdRes.activity_community_post_media_header_total_time);
        galleryLayout = (LinearLayout) contentView.findViewById(CommunityIdRes.activity_community_post_media_header_gallery);
    }

    /**
     * Decodes the fallback frame and stores the canonical path. It then posts MSG_LOAD_VIDEO one
     * second later, so loadVideo runs on the handler rather than inside the caller.
     */
    public void checkVideoPath(String path) {
        defaultBitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.lion_icon_video_frame);
        this.videoPath = path;

        this.videoPath = CommonUtils.getCanonicalPath(videoPath);
        if (!TextUtils.isEmpty(videoPath)) {
            sendEmptyMessageDelayed(MSG_LOAD_VIDEO, 1000);
        }

    }

    @Override
    protected void handleMessage(Message msg) throws IOException {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_VIDEO:
                loadVideo();
                break;
            case MSG_THUMBNAIL:
                // Each message loads child arg1 and schedules arg1+1 500 ms later, so the five
                // thumbnails appear one by one and the chain stops at THUMBNAIL_COUNT.
                if (msg.arg1 < THUMBNAIL_COUNT) {
                    loadThumbnail(msg.arg1);
                    sendMessageDelayed(obtainMessage(MSG_THUMBNAIL, msg.arg1 + 1, 0), 500);
                }
                break;
        }
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Starts loading a path that was already set through setVideoPath.
        if (!TextUtils.isEmpty(videoPath)) {
            checkVideoPath(videoPath);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is read from the bar rather than the progress parameter; the label gets
        // seconds, then the field is converted to milliseconds for loadThumbnail.
        this.progress = seekBar.getProgress();
        currentTimeView.setText(CommonUtils
                .formatDuration(this.progress));
        this.progress *= 1000;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending thumbnail chain while dragging, so no frames are taken at a position
        // that is about to change.
        removeMessages(MSG_THUMBNAIL);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (Build.VERSION.SDK_INT >= 10) {
            // On release, the selection is cleared and the strip is rebuilt from the new position.
            showFirstFrame();
        }
    }

    public void setVideoPath(String path) {
        // Only stores the path; loading starts from loadData or checkVideoPath.
        this.videoPath = path;
    }

}
