/*
 * Handles the server reply to removing one favorite video: on success it drops that bean from the
 * FavoriteVideoFragment list, refreshes the list, and shows the empty-list message once the last
 * favorite is gone.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.bean.VideoDetailBean;

/**
 * 取消视频收藏的监听器
 */
class CollectCancelCallback extends ProtocolListener {
    final FavoriteVideoFragment fragment;
    final VideoDetailBean bean;

    CollectCancelCallback(FavoriteVideoFragment fragment, VideoDetailBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        // The result is cast to String, so a success result of any other type fails here with a
        // ClassCastException.
        onCancelSuccess(response, (String) result);
    }

    public void onCancelSuccess(ApiResponse response, String returnData) {
        super.onSuccess(response, returnData);
        // Skipped when the fragment is finishing, so no toast or list change happens after it
        // closes.
        if (!fragment.isFinishing()) {
            ToastUtils.showLongToast(fragment.context,"取消收藏成功~");
            fragment.removeItem(bean);
            fragment.notifyDataChanged();
            // 判断当前列表为空的提示
            if (fragment.isDataEmpty()) {
                fragment.showMessage("还没有收藏视频~");
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
