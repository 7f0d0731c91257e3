package com.pelrorel.reclyer.header;

/**
 * 功能描述: 下拉刷新
 */
public interface PullListener {
    /**
     * 回调刷新请求
     */
    void onRefresh();
}
