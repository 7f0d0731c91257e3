/*
 * Finishes an avatar upload by saving the uploaded file URLs into the user profile through
 * UpdateProfileRequest; IconUploadCallback reports the outcome back to this task.
 */
package com.garnorio.m25258.request.upload;

import android.content.Context;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.m25258.community.upload.BaseUploadCallback;
import com.garnorio.m25258.community.upload.BaseUploadTask;
import com.garnorio.m25258.request.user.UpdateProfileRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头像上传Task
 *
 */
public class IconUploader extends BaseUploadTask {

    private String iconUrl;
    private UpdateProfileRequest request;

    public IconUploader(Context context, List files, BaseUploadCallback callback) {
        super(context, files, callback);
    }

    @Override
    public void execute() {
        List urls = collectResults();
        // The uploaded file URLs are joined with commas and sent unchanged as the "icon" profile
        // field.
        String rawUrl = StringUtils.join(urls, ',', true);
        // Stored before sending, so notifyCallbackDone can hand it out once the request completes.
        iconUrl = getUrl(rawUrl);
        Map extraParams = new HashMap();
        extraParams.put("icon", rawUrl);
        request = new UpdateProfileRequest(context, extraParams, new IconUploadCallback(this));
        request.send();
    }

    /**
     * Returns null until execute has run.
     */
    public String notifyCallbackDone() {
        return iconUrl;
    }
}
