/*
 * Steps of the home screen's loading sequence; CommunityHomeFragment.loadData reads the current
 * step to choose a request.
 */
package com.garnorio.m25258.community.post;

enum CommunityTab {
    IDE,
    MYCIRCLE,
    ALLCIRCLE,
    RECOMMEND;
}
