/*
 * Adds a debug path that answers a request from a bundled asset file instead of the network. Its
 * parseResponse turns a result object into an ApiResponse and reports success or error to the
 * listener. When both ApiClient and this protocol are in debug mode, send posts a CacheLoadTask on
 * the main-thread handler; otherwise it sends normally.
 */
package com.garnorio.pelrorel.http;

import android.content.Context;

import com.garnorio.pelrorel.util.AssetReader;
import com.garnorio.pelrorel.util.HandlerUtils;

import org.json.JSONObject;

/**
 * 支持协议缓存
 */
public abstract class CachedProtocol extends BaseProtocol {

    public CachedProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    @Override
    protected ApiResponse parseResponse(JSONObject results) {
        ApiResponse apiResp = null;

        try {
            apiResp = new ApiResponse(results);
            // Data is parsed and delivered only when shouldCache and isSuccessful both hold; every
            // other case goes to handleResponse, which reports an error.
            if (shouldCache(apiResp)) {
                if (isSuccessful(apiResp)) {
                    Object data = parseData(apiResp.results);
                    if (this.listener != null){
                            listener.onSuccess(apiResp, data);
                    }
                } else {
                    handleResponse(apiResp);
                }
            } else {
                handleResponse(apiResp);
            }
        } catch (Exception e) {
            // Any failure, including a parseData JSON error or a null results object, reports -2
            // and returns null.
            onError(-2, "解析失败");
            e.printStackTrace();
            apiResp = null;
        }
        return apiResp;
    }

    @Override
    public void send() {
        if (ApiClient.getInstance().isDebug() && debug) {
            CacheLoadTask task = new CacheLoadTask(this);
            // The delay comes from getCacheDuration, which is 0 by default.
            HandlerUtils.postRunnableDelayed(handler, task, getCacheDuration());
        } else {
            super.send();
        }
    }

    protected ApiResponse loadFromCache() {
        ApiResponse apiResp = null;
        try {
            // The result key doubles as the asset file path.
            String assetPath = getResultKey();
            String fileContent = AssetReader.readAssetFile(context, assetPath);
            apiResp = parseResponse(new JSONObject(fileContent));
        } catch (Exception e) {
        }
        // Read or JSON failures leave apiResp null; errors raised inside parseResponse have
        // already been reported there.
        return apiResp;
    }

}
