package com.garnorio.pelrorel.http;

/**
 * Empty callbacks, so callers override only the ones they need.
 */
public class ProtocolListener<T> {

    /**
     * 开始
     */
    public void onStart() {

    }

    /**
     * 错误汇报
     * @param errorCode 错误码
     * @param errorMsg 提示消息
     */
    public void onError(int errorCode, String errorMsg) {

    }

    /**
     * 成功回调
     * @param response 响应实体
     * @param data 解析后的数据
     */
    public void onSuccess(ApiResponse response, T data) {
        onDataLoaded(response, data);
    }

    /**
     * Reached from onSuccess unless a subclass overrides onSuccess without calling super.
     * @param response 响应实体
     * @param data 解析后的数据
     */
    public void onDataLoaded(ApiResponse response, Object data) {

    }

    /**
     * 完成回调
     */
    public void onFinish() {

    }

}
