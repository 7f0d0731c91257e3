/*
 * Publishes a video topic under forum.my.postVideoTopics with the user token, sending circle,
 * title, content, pics and the video URLs as params. The reply is not read: parseData always
 * returns an empty string.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 发布视频主题帖子请求
 */
public class PostVideoTopicRequest extends ApiRequest {

    private String circleId;
    private String title;
    private String content;
    /**
     * Sent as a single string exactly as given; unlike the videos, it is not joined here.
     */
    private String pics;
    private List videoFileUrls;

    public PostVideoTopicRequest(Context context, String circleId,
                                 String title, String content,
                                 String pics, List videoFileUrls,
                                 ProtocolListener listener) {
        super(context, listener);

        this.circleId = circleId;
        this.title = title;
        this.content = content;
        this.pics = pics;
        this.videoFileUrls = videoFileUrls;

    }

    @Override
    protected Object parseData(String data) {
        return "";
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);

        params.put("circleId", circleId);
        params.put("title", title);
        params.put("content", content);
        params.put("pics", pics);

        StringBuilder sb = new StringBuilder();

        // The URLs are joined with commas and no trailing comma, so [a, b, c] becomes a,b,c. A
        // null or empty list still sends videoFileUrl as an empty string.
        if (videoFileUrls != null) {
            for (int i = 0; i < videoFileUrls.size(); i++) {
                // Each element must be a String, or the cast throws ClassCastException.
                String url = (String) videoFileUrls.get(i);
                sb.append(url);
                if(i < videoFileUrls.size()-1){
                    sb.append(',');
                }
            }
        }

        params.put("videoFileUrl", sb.toString());

    }

    @Override
    public String getResultKey() {
        return "forum.my.postVideoTopics";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}
