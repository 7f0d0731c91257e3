/*
 * Uploads one image file as a multipart POST and reports start, progress, success or failure to an
 * UploadCallback; the base class gets a null listener. The whole upload runs inside isCacheable on
 * the calling thread. The JSON reply is read by hand under the v3.file.uploadImage key for an id
 * and a preview URL. On failure the callback receives this request itself, which
 * ImageUploadListener puts back on UploadThreadPool for another try.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.garnorio.pelrorel.util.LogUtils;
import com.garnorio.app.request.ApiConfig;
import com.garnorio.app.request.ApiRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ImageUploadRequest extends ApiRequest {
    private static final String SERVER_URL = ApiConfig.serverHost("http://upload.example") + "/api/file/uploadImage";

    private UploadCallback uploadCallback;
    private AndroidHttpClient httpClient;
    private File file;
    /**
     * Stays 0 when the file does not exist at construction. It is used only as the total in
     * progress reports.
     */
    private long fileLength = 0;
    private String filePath;
    /**
     * Set only when the server reports success, then handed to onSuccess along with the id.
     */
    private String previewUrl;

    public ImageUploadRequest(Context context, String filePath, UploadCallback listener) {
        super(context, null);
        this.context = context;
        this.file = new File(filePath);
        this.filePath = filePath;

        if (file.exists()) {
            this.fileLength = file.length();
        }

        this.uploadCallback = listener;
        this.httpClient = UploadHttpClient.getInstance().getClient();
    }


    private void notifySuccess(String id,String previewUrl) {
        if (uploadCallback != null) {
            uploadCallback.onSuccess(filePath, id, previewUrl);
        }
    }

    /**
     * Passes this request to onFailed, so the listener can queue the same instance again for a
     * retry.
     */
    private void notifyFailure() {
        if (uploadCallback != null) {
            uploadCallback.onFailed(filePath, this);
        }
    }

    private void notifyStart() {
        if (uploadCallback != null) {
            uploadCallback.onUploadStart(filePath);
        }
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    public int getOrder() {
        return 4;
    }

    @Override
    protected Object parseData(String data) {
        return parseResult(data);
    }


    @Override
    public String getResultKey() {
        return "v3.file.uploadImage";
    }

    protected void notifyProgress(long uploadedSize) {
        if (uploadCallback != null) {
            // from1080p is always false for images, and both sizes are narrowed to int before
            // being passed on.
            uploadCallback.onProgress(filePath, (int) uploadedSize, (int) fileLength, false);
        }
    }

    // 同步执行图片上传，结果通过回调通知
    @Override
    public boolean isCacheable() {
        // This override runs the whole upload on the calling thread and always returns true. The
        // result reaches callers only through uploadCallback.
        final HttpPost httpPost = new HttpPost(SERVER_URL);
        ProgressHttpEntity reqEntity = new ProgressHttpEntity(new ProgressForwarder(this));
        try {
            StringBody dataPart = null;
            try {
                // The params are encrypted and sent as a text part named data. If the string body
                // cannot be encoded, the part is dropped and only the image goes out.
                String postData = encryptParams(params).toString();
                dataPart = new StringBody(postData);
            } catch (UnsupportedEncodingException e) {

            }

            if (dataPart != null) {
                reqEntity.addPart("data", dataPart);
            }

            FileBody fc = new FileBody(file);
            reqEntity.addPart("image", fc);
            httpPost.setEntity(reqEntity);

            try {
                // onUploadStart fires just before the blocking execute, after the entity is
                // complete.
                notifyStart();
                HttpResponse httpResponse = httpClient.execute(httpPost);
                int resp_status = httpResponse.getStatusLine().getStatusCode();
                // Only status 200 reads the body. Any other status discards it and fails.
                if (resp_status == 200) {
                    String str = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    LogUtils.error("BitmapUpload", "upload responsed str : " + str);
                    String url = null;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // Expected reply shape: an object under v3.file.uploadImage with isSuccess
                        // and, when that is true, results.id and results.previewUrl. A missing key
                        // or bad JSON is swallowed and leaves url null.
                        jsonObject = jsonObject.getJSONObject(getResultKey());
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        if (isSuccess) {
                            JSONObject res = jsonObject.getJSONObject("results");
                            url = res.getString("id");
                            previewUrl = res.getString("previewUrl");
                        }

                        LogUtils.error("BitmapUpload", "upload DONE : " + url);
                    }catch (Exception e){}

                    // A null url covers isSuccess false, a parse error and a missing id, and each
                    // of them goes to onFailed.
                    if (url != null) {
                        notifySuccess(url,previewUrl);
                    } else {
                        notifyFailure();
                    }

                    LogUtils.error("BitmapUpload",
                            "bitmap : " + file.getAbsolutePath() + "done code : " + resp_status + " response : " + str);
                } else {
                    // consume releases the entity's content so the connection is freed before the
                    // failure is reported.
                    EntityUtils.consume(httpResponse.getEntity());
                    notifyFailure();
                }

            } catch (IOException e) {
                // Network errors during execute or while reading the body also end in onFailed, so
                // the listener's retry path handles them.
                notifyFailure();
                LogUtils.error("BitmapUpload", "bitmap upload fail");
            }
        } finally {
        }

        // true is returned whatever the upload outcome.
        return true;
    }

    /**
     * Never used to read the reply; parseData always returns null here.
     */
    protected Boolean parseResult(String data) {
        return null;
    }

}
