/*
 * Receives the HTTP callbacks for one BaseProtocol request and passes them on: a body is decoded,
 * the object under the protocol's result key is parsed, and failures become error codes -1 or -2.
 * Each callback first checks the protocol's cancelled flag and returns early when it is set, so a
 * cancelled request reaches no listener.
 */
package com.garnorio.pelrorel.http;

import android.text.TextUtils;

import com.garnorio.pelrorel.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 协议的异步请求响应处理
 */
class ProtocolResponseHandler extends AsyncHttpResponseHandler {

    final BaseProtocol protocol;

    ProtocolResponseHandler(BaseProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responses) {
        if (protocol.cancelled) {
            return;
        }
        try {

            String results = protocol.decodeBody(responses);
            JSONObject jsonObject = new JSONObject(results);
            // A missing or non-object value gives null, which is passed on to parseResponse as is.
            JSONObject resultJsonObject = jsonObject.optJSONObject(protocol.getResultKey());
            protocol.parseResponse(resultJsonObject);
            // Marks the request as successful once decoding and parsing returned without throwing.
            protocol.success = true;
            LogUtils.debug("Protocol", "Request Post onSuccess: " + results);
        } catch (Exception e) {
            // Decode or JSON errors, e.g. a body that is not JSON, are reported as -2.
            protocol.onError(-2, "解析失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                                                       byte[] errorBytes, Throwable throwable) {
        if (protocol.cancelled) {
            return;
        }
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("onFailure----");
        if (errorBytes != null) {
            sBuffer.append("errorBytes:");
            // The error body is decoded with the platform default charset, for logging only.
            sBuffer.append(new String(errorBytes));
        }
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            sBuffer.append(",throwable:");
            sBuffer.append(throwable.getMessage());
        }
        LogUtils.debug("Protocol", "Request Post onFailure: " + sBuffer.toString());
        // Every transport failure reaches the listener as -1, whatever the HTTP status.
        protocol.onError(-1, "请求失败");
    }

    @Override
    public void onFinish() {
        if (protocol.cancelled) {
            return;
        }

        if (protocol.listener != null) {
            protocol.listener.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (protocol.cancelled) {
            return;
        }

        if (protocol.listener != null) {
            protocol.listener.onStart();
        }
    }
}
