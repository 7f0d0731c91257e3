/*
 * Moves one circle between the user's chosen tags and the recommended tags when its tag view is
 * clicked. The shared selectedMap, keyed by circleId, sets the direction: a present key means
 * deselect and an absent key means select. Each toggle does four things: it moves the clicked view
 * between the layout's myTagsContent and recommendContent, updates the bean's updateTime, may
 * repoint the global CommunityCircleBean.instance, and raises the layout's selectionChanged flag.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCircleBean;

import java.util.HashMap;

/**
 * 标签切换监听
 *
 */
class CircleToggleClickListener implements View.OnClickListener {
    final CommunityHomeCircleLayout circleLayout;
    final HashMap selectedMap;
    final CommunityCircleBean circleData;

    CircleToggleClickListener(CommunityHomeCircleLayout circleLayout, HashMap selectedMap, CommunityCircleBean circleData) {
        this.circleLayout = circleLayout;
        this.selectedMap = selectedMap;
        this.circleData = circleData;
    }

    @Override
    public void onClick(View v) {
        // The map is raw, so on deselect the bean stored under the "recommend" key becomes the
        // current home circle. That only happens when this bean was current. A non-bean value
        // there throws ClassCastException, and a missing key sets instance to null.
        if (selectedMap.containsKey(circleData.circleId)) {
            //取消一个标签
            if (circleData.equals(CommunityCircleBean.instance)) {
                //改变首页当前标签
                CommunityCircleBean.instance = (CommunityCircleBean) selectedMap.get("recommend");
            }
            // Deselection resets updateTime to 0, while selection below stamps the current
            // wall-clock time.
            this.circleData.updateTime = 0;
            selectedMap.remove(circleData.circleId);

            circleLayout.myTagsContent.removeView(v);
            circleLayout.recommendContent.addView(v);

            circleLayout.recommendTitle.setVisibility(View.VISIBLE);
        } else {
            //选中一个标签
            selectedMap.put(circleData.circleId, circleData);
            this.circleData.updateTime = System.currentTimeMillis();

            circleLayout.recommendContent.removeView(v);
            circleLayout.myTagsContent.addView(v);

            // The title hides only when the recommend container is emptied. Deselection always
            // shows it again, because it adds a view back.
            if (circleLayout.recommendContent.getChildCount() == 0)
                circleLayout.recommendTitle.setVisibility(View.GONE);

            //改变首页当前标签
            CommunityCircleBean.instance = circleData;
        }

        // Set after either branch, so any select or deselect click marks the selection as changed.
        circleLayout.selectionChanged = true;
    }
}
