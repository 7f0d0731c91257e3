/*
 * Rebuilds an EntityGameDetailStrategyItemBean from a Parcel by reading nine values in a fixed
 * order; all are strings except releasedTime, which is a long. The reads must follow the exact
 * order in which the values were written to the parcel. Swapping two lines would, for example, put
 * the title into id.
 */
package com.garnorio.app.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

final class StrategyItemBeanCreator implements Parcelable.Creator {
    @Override
    public EntityGameDetailStrategyItemBean createFromParcel(Parcel source) {
        EntityGameDetailStrategyItemBean build = new EntityGameDetailStrategyItemBean();
        build.id = source.readString();
        build.title = source.readString();
        build.summary = source.readString();
        build.cover = source.readString();
        build.url = source.readString();
        build.shareUrl = source.readString();
        build.categoryName = source.readString();
        build.releasedTime = source.readLong();
        build.packageId = source.readString();
        return build;
    }

    @Override
    public EntityGameDetailStrategyItemBean[] newArray(int size) {
        return new EntityGameDetailStrategyItemBean[size];
    }
}
