/*
 * Lets an upload row report a cancelled task, passing the post id as the task id.
 */
package com.garnorio.m25258.community.widget.user;

import com.garnorio.pelrorel.listener.LayoutListener;

public interface UploadingCallback extends LayoutListener {

    /**
     * 当任务取消回调
     */
    void onUploadingCancel(int taskId);

}
