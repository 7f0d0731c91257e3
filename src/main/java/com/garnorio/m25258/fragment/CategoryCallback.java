/*
 * Handles the response to one home page section request and moves HomeFragment's step-by-step
 * loading forward. On success the list goes to the section method chosen by the category string,
 * loadStep is set to the next step and loadData is called again, so each section response starts
 * the next request. On error the empty layout is shown. Neither path touches the fragment once it
 * is destroyed.
 */
package com.garnorio.m25258.fragment;

import java.util.List;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * HomeFragment 获取板块数据的回调
 */
class CategoryCallback extends ProtocolListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 所属板块
     */
    final String category;

    CategoryCallback(HomeFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        if (!this.fragment.isDestroyed()) {
            this.fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        // The cast assumes the payload is a List; any other type throws ClassCastException here.
        List result = (List) data;
        this.handleCategoryData(response, result);
    }

    /**
     * 获取板块数据成功
     */
    public void handleCategoryData(ApiResponse response, List data) {
        super.onSuccess(response, data);
        // 添加数据到 HomeFragment 界面
        if (!this.fragment.isDestroyed()) {
            // Each known category maps to one loadStep value, e.g. "hot-movie" sets step 2 before
            // reloading. An unknown category adds nothing and skips loadData, so the chain stops
            // there.
            if ("hot-movie".equals(this.category)) {
                // 热门影视
                this.fragment.loadStep = 2;
                this.fragment.addHotMovies(data);
                this.fragment.loadData(this.fragment.context);
            } else if ("selection-animation".equals(this.category)) {
                // 动漫
                this.fragment.loadStep = 3;
                this.fragment.addAnimationSection(data);
                this.fragment.loadData(this.fragment.context);
            } else if ("fire-storm-beauty".equals(this.category)) {
                // 美女
                this.fragment.loadStep = 4;
                this.fragment.addBeautySection(data);
                this.fragment.loadData(this.fragment.context);
            } else if ("3D-movie".equals(this.category)) {
                // 3D电影
                this.fragment.loadStep = 5;
                this.fragment.addPanoramicSection(data);
                this.fragment.loadData(this.fragment.context);
            }
        }
    }
}
