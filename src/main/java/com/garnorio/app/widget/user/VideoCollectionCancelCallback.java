package com.garnorio.app.widget.user;

/**
 * 描述:取消收藏回调接口
 */
public interface VideoCollectionCancelCallback {
    /**
     * 取消收藏
     */
    void onCancel();
}
