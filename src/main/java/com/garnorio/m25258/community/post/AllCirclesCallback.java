/*
 * Handles the all-circles response. It rebuilds the home fragment's circle list with the recommend
 * circle first, gives each circle its own list fragment, renders the tabs and then starts the
 * recommended-posts request. Nothing happens once the fragment is released, and errors show the
 * empty layout.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.m25258.login.UserManager;

import java.util.List;

class AllCirclesCallback extends ProtocolListener {

    final CommunityHomeFragment fragment;

    AllCirclesCallback(CommunityHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object entities) {
        this.onAllCirclesLoaded(response, (List) entities);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    public void onAllCirclesLoaded(ApiResponse response, List circles) {
        super.onSuccess(response, circles);
        if (!fragment.isReleased()) {

            fragment.circles.clear();
            fragment.circles.add(fragment.recommendCircle);
            fragment.circles.addAll(circles);

            // 可选的圈子
            SubjectListFragment f;
            for (Object o : fragment.circles) {
                CommunityCircleBean circle = (CommunityCircleBean) o;
                // When logged in, the followed map filled by MyCirclesCallback is left as it is;
                // only guests get every circle as a followed one.
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 未登录默认就是所有圈子
                    fragment.userCircleMap.put(circle.circleId, circle);
                }
                // Only the circle with id "recommend" gets a RecommendSubjectFragment. Storing it
                // in CommunityCircleBean.instance lets applyCircles select its tab and lets
                // RecommendCirclesCallback find its page.
                if ("recommend".equals(circle.circleId)) {
                    f = new RecommendSubjectFragment();
                    CommunityCircleBean.instance = circle;
                } else {
                    f = new SubjectListFragment();
                }
                f.setPlateName(circle.circleName);
                circle.detail = f;
                f.setRequestParams(circle.circleId);
            }

            fragment.applyCircles(false);

            fragment.tab = CommunityTab.ALLCIRCLE;

            // 加载全部帖子推荐数据
            fragment.loadAllCircles();
        }
    }
}
