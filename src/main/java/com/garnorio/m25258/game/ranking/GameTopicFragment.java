/*
 * Shows a topic's games beneath a cover header and loads in two stages. loadData requests only the
 * cover. GameTopicHeaderCallback adds the header from it and then calls loadTopicVideoList for the
 * first ten games, which GameTopicFirstCallback answers. Later pages are requested from
 * onScrollToBottom one at a time, guarded by hasLoaded, which GameTopicMoreCallback clears. Every
 * list request carries topicSlug and eventId, so both setters must run before loadData.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;
import android.view.View;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameHorizontalAdapter;
import com.garnorio.app.bean.game.ChannelBean;
import com.garnorio.app.request.game.TopicAppListRequest;
import com.garnorio.app.request.game.TopicCoverRequest;
import com.garnorio.m25258.view.VideoHotTopView;

/**
 * 描述：专题游戏列表
 */
public class GameTopicFragment extends com.garnorio.pelrorel.fragment.RecyclerFragment {

    /**
     * 主题分类的标记
     * 传递过来的
     */
    private String topicSlug;

    /**
     * 事件id
     */
    private String eventId;

    /**
     * 标记是否已经到底部了
     */
    boolean hasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected BeanListAdapter createAdapter() {
        return new GameHorizontalAdapter();
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView customRecyclerView) {
        super.initRecyclerView(customRecyclerView);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
    }

    /**
     * While hasLoaded is set, one load-more request is out at a time. GameTopicMoreCallback hides
     * the footer and clears the flag.
     */
    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // 只触发一次加载更多
        if (!hasLoaded) {
            hasLoaded = true;
        } else {
            return;
        }
        // 显示脚标
        showFooter(true);
        // This is the override below, which sends the next-page request.
        onDataLoaded();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // 加载更多数据
        TopicAppListRequest loader = new TopicAppListRequest(mContext, getPageCount(10), 10, topicSlug, new GameTopicMoreCallback(this));
        // The event id is attached to load-more requests as well as to the first one.
        loader.addEventId(eventId);
        loader.send();
    }

    @Override
    protected void onBeforeRelease() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // 加载头部对应的数据
        TopicCoverRequest loader = new TopicCoverRequest(mContext, topicSlug, new GameTopicHeaderCallback(this));
        loader.send();
    }

    /**
     * 添加头部内容
     */
    void addTopHeader(ChannelBean channelBean) {
        // With a null cover result, no header is added, yet the header callback still goes on to
        // load the list.
        if (channelBean != null) {
            View headerView = ViewUtil.inflateView(mContext, R.layout.activity_video_hot_top);
            VideoHotTopView videoHotTopView = (VideoHotTopView) headerView.findViewById(R.id.activity_video_hot_top_icon);
            ImageLoaderUtils.displayImage(channelBean.cover, videoHotTopView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
            videoHotTopView.setDesc(channelBean.name);
            // Added to the recycler view as a header, so it sits above the game rows.
            recyclerView.addHeaderView(headerView);
        }
    }

    /**
     * 加载主题对应的数据
     */
    final void loadTopicVideoList() {
        // Called from the header callback after the cover reply, so the header is in place before
        // any rows arrive.
        TopicAppListRequest request = new TopicAppListRequest(mContext, getPageCount(10), 10, topicSlug, new GameTopicFirstCallback(this));
        request.addEventId(eventId);
        request.send();
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
    }
}
