/*
 * Ends a PostVideoTopicTask from the publish request's outcome. A pause requested in the meantime
 * is reported as paused; otherwise an error reports a generic data error, and success finishes the
 * task without reading the reply.
 */
package com.garnorio.m25258.community.upload;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

class PostVideoTopicCallback extends ProtocolListener {
    final PostVideoTopicTask task;
    PostVideoTopicCallback(PostVideoTopicTask task){
        this.task = task;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

        if (task.running) {
            task.notifyPaused();
        } else {
            task.notifyError("数据错误");
        }
    }

    @Override
    public void onSuccess(ApiResponse resp, Object data) {
        super.onSuccess(resp, data);

        if(task.running){
            task.notifyPaused();
        } else {
            task.notifyFinished();
        }
    }

}
