package com.garnorio.m25258.split.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * One entry of the split-screen carousel: a root entry, a category or a video. It travels from the
 * split service to the fragment as a parcel.
 */
public class VideoSplitBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new VideoSplitBeanCreator();

    /**
     * Adapter position (list index + 2) of the highlighted row, shared by all holders.
     */
    public static int selectedPosition;

    /**
     * 播放地址: playable URL or absolute file path
     */
    public String playUrl;

    /**
     * 名字
     */
    public String name;

    /**
     * id: root key, category id, or the file's last-modified millis for scanned files
     */
    public String id;

    /**
     * 数据类型: "category" or "video"
     */
    public String dataType;

    /**
     * 视频类型: 1 VR, 2 other
     */
    public int videoType;

    /**
     * 图片来源: cover URL, or the mp4 path of a local file
     */
    public String imageSource;

    /**
     * 所属分类: "1"/"2", "local_video" for scanned files
     */
    public String category;

    /**
     * Already queued for thumbnail generation (not parceled).
     */
    public boolean thumbnailQueued;

    /**
     * Icon view that receives the generated thumbnail (not parceled).
     */
    public ImageView iconView;

    /**
     * Drawable of a root entry; 0 = none.
     */
    private int localIconResId;

    public VideoSplitBean() {
    }

    public VideoSplitBean(Parcel source) {
        playUrl = source.readString();
        name = source.readString();
        id = source.readString();
        dataType = source.readString();
        videoType = source.readInt();
        imageSource = source.readString();
        category = source.readString();
        localIconResId = source.readInt();
    }

    public void setVideoFrameLocal(int resId) {
        this.localIconResId = resId;
    }

    public int getLocalIconResId() {
        return localIconResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playUrl);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(dataType);
        dest.writeInt(videoType);
        dest.writeString(imageSource);
        dest.writeString(category);
        dest.writeInt(localIconResId);
    }
}
