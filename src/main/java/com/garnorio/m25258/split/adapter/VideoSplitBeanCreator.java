/*
 * Parcelable creator that rebuilds a VideoSplitBean through its Parcel constructor. It allocates
 * VideoSplitBean arrays, so unparceled items carry the bean type rather than plain Object.
 */
package com.garnorio.m25258.split.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoSplitBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    public VideoSplitBean createBean(Parcel source) {
        return new VideoSplitBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public VideoSplitBean[] newBeanArray(int size) {
        return new VideoSplitBean[size];
    }

}
