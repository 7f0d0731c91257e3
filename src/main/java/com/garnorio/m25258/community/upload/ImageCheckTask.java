/*
 * Checks which of a list of CommunityRecordBean items already exist on the server by sending their
 * non-empty URLs in one CheckExistsRequest. ImageCheckCallback then fills checkResults and the
 * items' remark fields, and reports finish, error or pause.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.community.bean.CommunityRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ImageCheckTask extends UploadTask {
    List items;
    private List cache = new ArrayList();

    List checkResults = new ArrayList();

    public ImageCheckTask(PostVideoUploader runner,Context context, String taskKey,
                          List items,
                          TaskCallback callback) {

        super(runner,context, taskKey, callback);
        this.items = items;
        cache.clear();
        checkResults.clear();
    }

    private void submitCheck(List urls) {
        CheckExistsRequest req = new CheckExistsRequest(context, urls, new ImageCheckCallback(this));
        req.send();
    }

    @Override
    public void start() {
        notifyStarted();

        // With null items only onStart fires: no request is sent and the task never finishes.
        if (this.items != null) {
            final List<String> urls = new ArrayList<String>();

            for (int i = 0; i < this.items.size(); i++) {
                CommunityRecordBean item = (CommunityRecordBean) this.items.get(i);

                // Items with an empty url are left out of the request, but the callback still
                // gives them a false entry in checkResults.
                if(!TextUtils.isEmpty(item.url)){
                    urls.add(item.url);
                }
            }

            submitCheck(urls);
        }

    }

    public List getCheckResults() {
        return checkResults;
    }

}
