/*
 * Selects the page of CommunityCircleBean.instance, taken from its tag view's position, in both
 * the pager and the current fragment. With no instance or no tag view, it falls back to page 0.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.community.bean.CommunityCircleBean;

class SelectTabRunnable implements Runnable {

    final CommunityHomeFragment fragment;

    SelectTabRunnable(CommunityHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int selectIndex = 0;
        if (CommunityCircleBean.instance != null && CommunityCircleBean.instance.tagView != null) {
            selectIndex = CommunityCircleBean.instance.tagView.getPosition();
        }
        fragment.setCurrentItem(selectIndex);
        fragment.setCurrentFragment(selectIndex);
    }
}
