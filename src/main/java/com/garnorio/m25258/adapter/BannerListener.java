/*
 * Callback that BannerClickListener calls when any banner page is tapped.
 */
package com.garnorio.m25258.adapter;

public interface BannerListener {

    /**
     * Banner点击事件
     */
    void onBannerClick();
}
