/*
 * Orders circles by updateTime ascending, so smaller times come first; for example, times 0, 50
 * and 20 sort as 0, 20, 50. Equal times compare as 0, so Collections.sort keeps their existing
 * order.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.community.bean.CommunityCircleBean;

import java.util.Comparator;

class CircleOrderComparator implements Comparator {

    final CommunityHomeFragment fragment;

    CircleOrderComparator(CommunityHomeFragment fragment) {
        this.fragment = fragment;
    }

    public int compareOrder(CommunityCircleBean obj1, CommunityCircleBean obj2) {
        if (obj1.updateTime > obj2.updateTime) {
            return 1;
        } else if (obj1.updateTime < obj2.updateTime) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareOrder((CommunityCircleBean) obj1,(CommunityCircleBean) obj2);
    }
}
