/*
 * Receives the result of UserDevicesActivity's VrDeviceListRequest. On success, each SiteBean in
 * the response list becomes a device row; on error, a failure view is shown. Either way, the
 * loading indicator is hidden afterwards.
 */
package com.garnorio.m25258.app.user;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.SiteBean;

import java.util.List;

class DevicesLoadCallback extends ProtocolListener {

    final UserDevicesActivity activity;

    DevicesLoadCallback(UserDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorState, String errorMsg) {
        super.onError(errorState, errorMsg);
        activity.showLoadFail();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object responseBean) {
        // The response object must be a List whose elements are SiteBean, or the casts here and in
        // showDevices throw ClassCastException.
        showDevices(apiResponse, (List) responseBean);
    }

    public void showDevices(ApiResponse apiResponse, List responseBean) {
        super.onSuccess(apiResponse, responseBean);
        for (Object obj : responseBean) {
            SiteBean data = (SiteBean) obj;
            activity.addDeviceItem(data);
        }
        activity.hideLoading();
    }
}
