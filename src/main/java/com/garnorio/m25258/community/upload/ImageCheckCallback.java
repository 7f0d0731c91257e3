/*
 * Handles the answer to the request an ImageCheckTask sends and writes the outcome back into that
 * task's items and checkResults. A pause requested on the task wins over both error and success,
 * which then only report a pause.
 */
package com.garnorio.m25258.community.upload;

import android.text.TextUtils;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityRecordBean;
import com.garnorio.m25258.nav.ObjectPair;

import java.util.HashMap;

class ImageCheckCallback extends ProtocolListener {
    final ImageCheckTask task;

    ImageCheckCallback(ImageCheckTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

        // UploadTask.pause sets running, so true here means a pause was asked for while the check
        // was in flight.
        if (task.running) {
            task.notifyPaused();
        } else {
            task.notifyError("网络交互错误");
        }
    }

    @Override
    public void onSuccess(ApiResponse resp, Object data) {
        super.onSuccess(resp, data);

        if (task.running) {
            task.notifyPaused();
        } else {
            ObjectPair checkResult = (ObjectPair) data;

            // data must be an ObjectPair whose first is an Integer status and whose second is a
            // map keyed by URL. Any status other than 200 ends in an error.
            if (checkResult == null || (Integer) checkResult.first != 200) {
                task.notifyError("数据返回错误");
            } else {

                HashMap<String, String> results = (HashMap<String, String>)
                        checkResult.second;

                if (results != null) {
                    // checkResults gets one entry per item, in item order, so index i matches
                    // items.get(i). Example: items with urls u1 and empty, plus a map {u1: r1},
                    // give [true, false] and set the first item's remark to r1.
                    for (int i = 0; i < task.items.size(); i++) {
                        CommunityRecordBean item = (CommunityRecordBean) task.items.get(i);

                        String url = item.url;

                        if (!TextUtils.isEmpty(url) && results.containsKey(url)) {
                            task.checkResults.add(true);

                            item.remark = results.get(url);
                            task.items.set(i, item);
                        } else {
                            task.checkResults.add(false);
                        }
                    }

                    task.notifyFinished();
                }
            }
        }
    }

}
