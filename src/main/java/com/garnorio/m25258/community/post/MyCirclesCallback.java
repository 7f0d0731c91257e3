/*
 * Handles the followed-circles response. It appends the recommend circle, rebuilds userCircleMap
 * from the result, then requests the full circle list if none is loaded yet, or otherwise
 * re-renders the tabs. A released fragment is left untouched, and errors show the empty layout.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCircleBean;

import java.util.List;

class MyCirclesCallback extends ProtocolListener {

    final CommunityHomeFragment fragment;

    MyCirclesCallback(CommunityHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object entities) {
        this.onMyCirclesLoaded(response, (List) entities);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    public void onMyCirclesLoaded(ApiResponse response, List circles) {
        super.onSuccess(response, circles);
        if (!fragment.isReleased()) {
            // The recommend circle joins the response list itself so it enters the map like a
            // followed circle. The map keeps one entry per id and a later put wins, so this entry
            // replaces any returned circle with the same id.
            circles.add(fragment.recommendCircle);

            fragment.userCircleMap.clear();

            for (Object o : circles) {
                CommunityCircleBean circle = (CommunityCircleBean) o;
                fragment.userCircleMap.put(circle.circleId, circle);
            }
            if (fragment.circles == null || fragment.circles.isEmpty()) {
                fragment.loadCircleRecommend();
            } else {
                fragment.applyCircles(false);
            }
        }
    }
}
