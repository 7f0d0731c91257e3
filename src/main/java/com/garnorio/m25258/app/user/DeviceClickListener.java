/*
 * Bound to one device row in UserDevicesActivity: a tap records that device's name as the
 * selection, moves the highlight to the tapped view and refreshes the current-device text.
 */
package com.garnorio.m25258.app.user;

import android.view.View;

import com.garnorio.m25258.bean.SiteBean;

class DeviceClickListener implements View.OnClickListener {

    final UserDevicesActivity activity;

    final SiteBean device;

    DeviceClickListener(UserDevicesActivity activity, SiteBean device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        activity.selectedDevice = device.name;
        // Clearing the previous view first keeps at most one row highlighted.
        if (activity.selectedView != null) {
            activity.selectedView.setSelected(false);
        }
        activity.selectedView = v;
        activity.selectedView.setSelected(true);
        activity.showCurrentDevice();
    }
}
