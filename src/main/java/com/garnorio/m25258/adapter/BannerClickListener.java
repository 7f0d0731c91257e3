/*
 * Forwards a banner tap to the adapter's clickListener, which is read at tap time, so the tap does
 * nothing once that listener is null.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter pager;

    BannerClickListener(BannerPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.clickListener != null) {
            pager.clickListener.onBannerClick();
        }
    }
}
