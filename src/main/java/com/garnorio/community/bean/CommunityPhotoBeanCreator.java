/*
 * Rebuilds CommunityPhotoBean objects from a Parcel for Android's Parcelable mechanism, with the
 * raw interface methods delegating to typed helpers.
 */
package com.garnorio.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommunityPhotoBeanCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * 将Parcel转换为实体
     */
    public CommunityPhotoBean createBean(Parcel in) {
        // Reads in the order writeToParcel wrote; the boolean comes back as an int, where only 1
        // means selected.
        CommunityPhotoBean bean = new CommunityPhotoBean();
        bean.path = in.readString();
        bean.position = in.readInt();
        bean.selected = in.readInt() == 1;
        return bean;
    }

    /**
     * 创建实体数组
     */
    public CommunityPhotoBean[] createArray(int size) {
        return new CommunityPhotoBean[size];
    }
}
