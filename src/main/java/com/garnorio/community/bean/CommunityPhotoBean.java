/*
 * Describes a selectable image that is passed between Android components as a Parcelable and
 * rebuilt by CommunityPhotoBeanCreator.
 */
package com.garnorio.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityPhotoBean implements Parcelable {
    /**
     * 图片路径
     */
    public String path;

    /**
     * 图片下标
     */
    public int position;

    /**
     * 是否已经选择
     */
    public boolean selected;

    /**
     * 图片标题
     */
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match createBean, which reads path, position and selected back in that
        // sequence.
        dest.writeString(this.path);
        dest.writeInt(this.position);
        dest.writeInt(this.selected ? 1 : 0);
    }

    public static final Parcelable.Creator CREATOR = new CommunityPhotoBeanCreator();

    @Override
    public boolean equals(Object o) {
        // A String argument matches when it equals path; any other argument falls back to
        // identity.
        if (o instanceof String) {
            return path.equals(o.toString());
        }
        return super.equals(o);
    }
}
