/*
 * Lists a topic's videos in pages of 10. loadData sends the first-page request with
 * HotTopicLoadCallback, which adds the header and items and attaches the scroll listener when a
 * page is full. Reaching the bottom then goes through onScrollToBottom to onDataLoaded, which
 * sends the next-page request with HotTopicMoreCallback. The loaded flag, shared with that
 * callback, keeps only one next-page request in flight at a time. setTopicSlug and setEventId must
 * be called before loading, because every request reads them.
 */
package com.garnorio.m25258.fragment.video;

import android.content.Context;
import android.view.View;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.HorizontalVideoAdapter;
import com.garnorio.m25258.bean.video.VideoDescBean;
import com.garnorio.app.request.selection.SectionMoreRequest;
import com.garnorio.m25258.view.VideoHotTopView;

public class VideoHotFragment extends RecyclerFragment {
    /**
     * Package-private so that HotTopicMoreCallback can clear it when a page finishes.
     */
    boolean loaded;
    private String eventId;
    private String topicSlug;

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
    }

    /**
     * 添加到列表中的头
     */
    void addTopicHeader(VideoDescBean bean) {
        // A null detail adds no header, but the items still load.
        if (bean != null) {
            View headView = ViewUtil.inflate(context, R.layout.activity_video_hot_top);
            VideoHotTopView topic = (VideoHotTopView) headView.findViewById(R.id.activity_video_hot_top_icon);
            ImageLoaderUtils.displayImage(bean.cover, topic, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
            topic.setDesc(bean.description);
            recyclerView.addHeaderView(headView);
        }
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // loaded blocks overlapping next-page requests. HotTopicMoreCallback.onFinish resets it.
        if (!loaded) {
            loaded = true;
            showFooter(true);
            onDataLoaded();
        }
    }

    private void loadTopics() {
        // getPageCount(10) supplies the page position for a page size of 10, the same size the
        // callbacks compare against.
        SectionMoreRequest request = new SectionMoreRequest(context, getPageCount(10), 10,
                topicSlug, new HotTopicLoadCallback(this));
        request.addEventId(eventId);
        request.send();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        SectionMoreRequest request = new SectionMoreRequest(context, getPageCount(10), 10,
                topicSlug, new HotTopicMoreCallback(this));
        request.addEventId(eventId);
        request.send();
    }

    @Override
    protected BeanListAdapter createAdapter() {
        return new HorizontalVideoAdapter();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        loadTopics();
    }

    @Override
    protected void onBeforeRelease() {

    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
    }
}
