/*
 * Turns a category-list response into VideoSplitBean items tagged "category" and hands them to the
 * service's registered result callback. Errors go to the same callback. On finish it clears the
 * service's categoryTask, so requestCancel no longer reaches a completed request.
 */
package com.garnorio.m25258.services;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.SortFilterBean;
import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类请求回调
 * 
 */
class CategoryCallback extends ProtocolListener {
    final CategoryLoadTask task;
    CategoryCallback(CategoryLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int errorCode, String message) {
        try {
            // Any exception from the callback is swallowed, including the NullPointerException
            // raised when no callback has been set yet, so the error is dropped.
            task.binder.outer.callBack.onSplitError(errorCode, message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object entity) {
        // Unchecked cast: the entity is assumed to be the SortFilterBean list that the category
        // request parses.
        this.onSuccess(response, (List<SortFilterBean>) entity);
    }

    public void onSuccess(ApiResponse response, List<SortFilterBean> entity) {
        super.onSuccess(response, entity);
        List<VideoSplitBean> arrayList = new ArrayList<>();
        // A null entity throws here, because only the callback call below is guarded. The category
        // stored on each item is the one the task was started with, not a value from the response.
        for (SortFilterBean filterBean : entity) {
            VideoSplitBean splitBean = new VideoSplitBean();
            // 名字
            splitBean.name = filterBean.name;
            // 所属分类
            splitBean.category = task.category;
            // id
            splitBean.id = filterBean.id;
            // icon
            splitBean.imageSource = filterBean.cover;
            // 数据类型 为分类
            splitBean.dataType = "category";
            arrayList.add(splitBean);
        }
        try {
            task.binder.outer.callBack.onSplitSuccess(arrayList, "category");
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        task.binder.outer.categoryTask = null;
    }

}
