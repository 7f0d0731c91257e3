/*
 * Handles the recommended-posts response. It hands the list to the page fragment stored on
 * CommunityCircleBean.instance and makes that page load, then sets the tab to RECOMMEND and ends
 * the loading state. If instance is unset or its page is not a RecommendSubjectFragment, the posts
 * are dropped but the tab still advances.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCircleBean;

import java.util.List;

class RecommendCirclesCallback extends ProtocolListener {

    final CommunityHomeFragment fragment;

    RecommendCirclesCallback(CommunityHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object entities) {
        this.onRecommendLoaded(response, (List) entities);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    public void onRecommendLoaded(ApiResponse response, List subjectBeans) {
        super.onSuccess(response, subjectBeans);
        if (!fragment.isReleased()) {
            // 填充推荐数据并加载数据
            if (CommunityCircleBean.instance != null  && CommunityCircleBean.instance.detail instanceof RecommendSubjectFragment) {
                RecommendSubjectFragment f = (RecommendSubjectFragment) CommunityCircleBean.instance.detail;
                f.setEntityCommunitySubjectBeans(subjectBeans);
                f.lazyLoadData(fragment.context);
            }
            // With RECOMMEND set, a later loadData only refetches followed circles, and only for a
            // logged-in user.
            fragment.tab = CommunityTab.RECOMMEND;
            fragment.refreshTabs();
        }
    }
}
