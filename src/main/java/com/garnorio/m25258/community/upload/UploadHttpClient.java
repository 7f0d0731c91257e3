/*
 * Both getInstance and getClient are synchronized, so threads racing on first use still get the
 * same wrapper and the same AndroidHttpClient. The client is created with the user agent
 * "Android".
 */
package com.garnorio.m25258.community.upload;

import android.net.http.AndroidHttpClient;

/**
 * 上传用的共享HTTP客户端：整个进程一个，第一次用到时创建，之后不关闭。
 * 图片上传(ImageUploadRequest)和视频分片上传(VideoUploadRequest)都用它。
 */
public class UploadHttpClient {
    private static UploadHttpClient instance;

    private AndroidHttpClient client;

    private UploadHttpClient() {
    }

    public static synchronized UploadHttpClient getInstance() {
        if (instance == null) {
            instance = new UploadHttpClient();
        }
        return instance;
    }

    public synchronized AndroidHttpClient getClient() {
        if (client == null) {
            client = AndroidHttpClient.newInstance("Android");
        }
        return client;
    }
}
