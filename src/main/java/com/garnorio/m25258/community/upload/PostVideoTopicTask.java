/*
 * Publishes a video topic once every video item carries a remark, such as ImageCheckCallback fills
 * from its check results. start checks this, collects the remarks in item order as the video URLs,
 * and sends a PostVideoTopicRequest whose PostVideoTopicCallback ends this task.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.community.bean.CommunityRecordBean;

import java.util.ArrayList;
import java.util.List;

public class PostVideoTopicTask extends UploadTask {

    private List videoItems;

    private String circleId;
    private String title;
    private String content;
    private String pics;

    public PostVideoTopicTask(PostVideoUploader runner,Context context, String taskKey,
                              List videoItems,String pics,
                              String title,String content,String circleId,
                              TaskCallback callback) {
        super(runner,context, taskKey, callback);

        this.videoItems = videoItems;

        this.pics = pics;
        this.title = title;
        this.content = content;
        this.circleId = circleId;

    }

    /**
     * Stops at the first item with an empty remark and is true only if the loop ran to the end.
     * Example: three items with the second remark empty stop at i = 1, giving false; an empty list
     * gives true.
     */
    private boolean allVideosUploaded(){
        boolean res = false;

        int i=0;
        for(i=0;i<this.videoItems.size();i++){
            CommunityRecordBean item = (CommunityRecordBean)this.videoItems.get(i);
            if(TextUtils.isEmpty(item.remark)){
                break;
            }
        }

        res = (i>=this.videoItems.size());

        return res;
    }

    private List collectVideoUrls(){
        List list = new ArrayList();

        for(int i=0;i<this.videoItems.size();i++){
            CommunityRecordBean item = (CommunityRecordBean)this.videoItems.get(i);
            list.add(item.remark);
        }

        return list;
    }

    @Override
    public void start() {
        notifyStarted();

        // Missing remarks end the task with an error before any request is made.
        if(!allVideosUploaded()){
            notifyError("数据错误");
        } else {
            List videoUrls = collectVideoUrls();

            PostVideoTopicRequest req = new PostVideoTopicRequest(context,
                    circleId, title,
                    content, pics,
                    videoUrls,
                    new PostVideoTopicCallback(this));

            req.send();
        }

    }

}
