/*
 * Base for one API call: subclasses supply parameters, encryption, body decoding, response parsing
 * and the path, and send combines them into a POST through the shared ApiClient. send fills the
 * sorted parameter map, encrypts it into one string stored under the client's content key, builds
 * the URL and hands the request to a ProtocolResponseHandler. That handler later calls decodeBody,
 * parseResponse and onError on this object. Results reach the ProtocolListener, and the success
 * and cancelled flags are shared with the handler.
 */
package com.garnorio.pelrorel.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.pelrorel.util.LogUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议基类
 */
public abstract class BaseProtocol extends ComparableItem {

    protected Context context;

    protected ProtocolListener listener;

    protected Handler handler;

    // 请求参数
    protected Map params;

    // 是否需要base url，默认是
    protected boolean needBaseUrl = true;

    // 是否需要加密，默认是
    protected boolean needEncrypt = true;

    // 是否需要使用json,默认不使用
    protected boolean postJson = false;

    // 是否处于调试状态，默认是
    protected boolean debug = true;

    // 是否被取消了
    protected boolean cancelled = false;

    // 标记接口的目标成功与否
    protected boolean success;

    protected boolean asyncMode = false;

    protected String pathPrefix = "";

    // 生成的加密数据
    protected String encodedParams = "";

    public BaseProtocol(Context context, ProtocolListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        // Handler bound to the main looper; CachedProtocol posts its delayed cache load on it.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        // TreeMap keeps keys sorted, so logging and encryptParams see parameters in key order,
        // e.g. b=1,a=2 is handed over as a=2,b=1.
        params = new TreeMap();
    }

    @Override
    public int getOrder() {
        // Fixed order 8; ComparableItem sorts higher orders first.
        return 8;
    }

    /**
     * @param values 请求参数
     */
    protected abstract void prepareParams(Map values);

    /**
     * 返回data数据
     * @param results 响应数据
     * @return 解析后的数据
     * @throws JSONException 解析异常
     */
    protected abstract Object parseData(String results) throws JSONException;

    /**
     * 解析响应数据
     * @param results 响应数据
     * @return 解析后的ApiResponse
     */
    protected abstract ApiResponse parseResponse(JSONObject results);

    /**
     * 解码返回的数据
     * @param responses 响应数据
     * @return 解析后的响应数据
     * @throws UnsupportedEncodingException 编码异常
     */
    protected abstract String decodeBody(byte[] responses) throws UnsupportedEncodingException;

    /**
     * 处理返回的错误码
     * @param apiResp 响应
     */
    protected void handleResponse(ApiResponse apiResp) {
        if (201 == apiResp.code) {
        }

        // Every response passed here is reported to the listener as an error carrying the server's
        // code and message.
        onError(apiResp.code, apiResp.msg);
    }

    /**
     * 处理错误
     *
     * @param errorCode
     *            错误码
     * @param errorMsg
     *            错误消息
     */
    protected void onError(int errorCode, String errorMsg) {
        // Clears success before notifying so the flag matches the reported error.
        success = false;

        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    /**
     * 用于缓存控制，默认是false
     * @return 是否需要缓存
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    /**
     * 请求结果是否成功，默认是code为0
     * @param apiResp 响应实体
     * @return 是否成功
     */
    protected boolean isSuccessful(ApiResponse apiResp) {
        // Code 0 means success by default; subclasses can override this for other conventions.
        return apiResp.code == 0;
    }

    /**
     * 获取响应结果的键名
     */
    public abstract String getResultKey();

    /**
     * 请求结果是否需要缓存
     * @param apiResp 响应实体
     * @return 是否缓存
     */
    protected boolean shouldCache(ApiResponse apiResp) {
        // Default true; CachedProtocol only parses and delivers data when this and isSuccessful
        // both hold.
        return true;
    }

    /**
     * 获取缓存时间
     * @return 缓存时间 ms
     */
    protected long getCacheDuration() {
        // CachedProtocol uses this as the delay before reading cached data; 0 posts it without
        // delay.
        return 0;
    }

    protected boolean isAsync() {
        return asyncMode;
    }

    /**
     * 执行请求
     */
    public void send() {

        // The subclass fills params first; every step below reads the filled map.
        prepareParams(params);
        LogUtils.debug("Protocol", params.toString());
        encodedParams = encryptParams(params);
        LogUtils.debug("Protocol", "mEncrytp:" + encodedParams);

        // Only the encrypted string is sent, under the key configured on ApiClient; the raw map is
        // not added.
        RequestParams param = new RequestParams();

        // 加入到请求参数
        param.put(ApiClient.getInstance().getBaseContentKey(), encodedParams);

        // 是否发送JSON格式
        param.setUseJsonStreamer(postJson);

        String path = getPath();
        // With needBaseUrl the path is joined to the base URL by a slash, e.g. base "api" and path
        // "login" give "api/login"; otherwise the path is used as given.
        String finalPath = needBaseUrl ? ApiClient.getInstance().getBaseUrl() + "/" + getPath() : path;
        // processUrl is a hook that returns the URL unchanged unless overridden.
        String url = processUrl(finalPath);

        // The handler keeps this protocol and calls back into it when the response arrives.
        ApiClient.getInstance().request(url, param, isAsync(), new ProtocolResponseHandler(this));
    }

    protected abstract String getPath();

    public String processUrl(String url) {
        return url;
    }

    /**
     * 对参数加密处理
     * @param values 请求参数
     * @return 加密后的参数字符串
     */
    protected abstract String encryptParams(Map values);

    /////////////////// Setter ///////////////////
    public void setDebug(boolean isDebug) {
        this.debug = isDebug;
    }

    public void setCancel(boolean isCancel) {
        // Once set, the response handler ignores all later callbacks for this request.
        this.cancelled = isCancel;
    }

    public void setNeedBaseUrl(boolean value) {
        this.needBaseUrl = value;
    }

    public void setNeedEncrypt(boolean value) {
        this.needEncrypt = value;
    }

    public void setPostJson(boolean value) {
        this.postJson = value;
    }

    public void setIsAysnc(boolean value) {
        this.asyncMode = value;
    }
}
