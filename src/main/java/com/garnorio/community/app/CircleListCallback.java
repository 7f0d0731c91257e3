/*
 * Handles the reply to a circle list request for CommunityCircleListChoiceActivity. A success
 * hands the list to the activity and swaps the loading view for the content view, but only while
 * the activity is not finishing. A failure always hides loading and shows the load-failure view.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class CircleListCallback extends ProtocolListener {
    final CommunityCircleListChoiceActivity activity;

    CircleListCallback(CommunityCircleListChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int stateCode, String stateMsg) {
        // The super call runs before any UI change, so the base listener's error handling is kept.
        super.onError(stateCode, stateMsg);
        activity.hideLoading();
        activity.showLoadFail();
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        // The generic result is cast to List here; a result of any other type would throw
        // ClassCastException.
        onSuccess(response, (List) result);
    }

    public void onSuccess(ApiResponse response, List dataTmp) {
        super.onSuccess(response, dataTmp);
        // Skips all UI work once the activity is closing, so a late reply does not touch a dying
        // screen.
        if (!activity.isFinishing()) {
            // The list is set before showContent, so the content view appears already filled.
            activity.setCircleList(dataTmp);
            activity.showContent();
            activity.hideLoading();
        }
    }
}
