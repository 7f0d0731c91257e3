/*
 * Shows one video's details as a list header (info, screenshots, intro, device info,
 * recommendations, comment box) above a paged comment list. loadData fills the header from the
 * bean given by setEntityVideoDetailBean and starts the first comment page. Scrolling to the
 * bottom requests the next page after the last comment's id, with commentTask marking a request in
 * flight. hasScreenShotFocus, set by isVisibleRect, lets canSlide defer to the screenshot strip's
 * scroll position. A committed comment is inserted at the top and the title count goes up by one.
 */
package com.garnorio.m25258.fragment.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.fragment.FooterListFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.CommentAdapter;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.request.video.VideoRelatedCommentRequest;
import com.garnorio.m25258.widget.DeviceAdapterLayout;
import com.garnorio.m25258.widget.IntroLayout;
import com.garnorio.m25258.widget.ScreenShotLayout;
import com.garnorio.app.widget.game.GameDetailCommentView;
import com.garnorio.app.widget.game.OnCommentCommitListener;
import com.garnorio.m25258.widget.video.VideoDetailHeaderInfoLayout;
import com.garnorio.m25258.widget.video.VideoDetailRecommendLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页面Fragment
 */
public class VideoDetailFragment extends FooterListFragment implements OnCommentCommitListener {

    /**
     * 是否正在获取屏幕截图的焦点
     */
    private boolean hasScreenShotFocus;

    /**
     * 视频信息展示
     */
    private VideoDetailHeaderInfoLayout headerInfoLayout;
    /**
     * 当前显示的内容的详细信息
     */
    private VideoDetailBean videoDetailBean;
    /**
     * 截图展示布局
     */
    private ScreenShotLayout screenShotLayout;
    /**
     * 简介展示布局
     */
    private IntroLayout introLayout;

    /**
     * 相关推荐展示布局
     */
    private VideoDetailRecommendLayout recommendLayout;

    /**
     * 显示评论以及评论输入框
     */
    private GameDetailCommentView commentLayout;
    /**
     * 设备适配
     */
    private DeviceAdapterLayout deviceAdapterLayout;

    /**
     * 评论加载请求
     */
    VideoRelatedCommentRequest commentTask;

    /**
     * 当前显示的内容id
     */
    private String videoId;

    /**
     * 评论标题
     */
    private TextView commentTitleView;

    /**
     * 总评论数
     */
    private int commentCount;

    /**
     * 评论为空提示
     */
    View commentEmptyView;
    private View headerView;

    /**
     * 加载评论列表
     */
    private void requestComments() {
        // The first page passes an empty last id and a page size of 10. This request is not kept
        // in commentTask, so it does not block onScrollToBottom.
        VideoRelatedCommentRequest task = new VideoRelatedCommentRequest(context, videoId, "", 10, new VideoCommentLoadCallback(this));
        task.send();
    }

    /**
     * 更新评论标题
     */
    private void updateCommentTitle() {
        // Counts above 9999 are capped: 42 shows as (42), 12345 as (9999+).
        String countStr = String.valueOf(commentCount);
        if (commentCount > 9999) {
            countStr = "9999+";
        }
        commentTitleView.setText(getString(R.string.text_comment) + "(" + countStr + ")");
    }

    @Override
    protected int clearHandler() {
        return 0;
    }


    @Override
    protected void onAfterRelease() {
        headerInfoLayout = null;
        videoDetailBean = null;
        screenShotLayout = null;
        if (commentLayout != null) {
            commentLayout.setGameDetailCommentViewAction(this);
            commentLayout = null;
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CommentAdapter(context, getDataList());
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // 添加header
        headerView = ViewUtil.inflate(context, R.layout.activity_video_detail_header);
        listView.addHeaderView(headerView);
        listView.setDividerHeight(DensityUtils.dpToPx(context, 0.5f));
        // 增加header的内容
        // 视频信息
        headerInfoLayout = (VideoDetailHeaderInfoLayout) headerView.findViewById(R.id.activity_video_detail_info);
        // 截图
        screenShotLayout = (ScreenShotLayout) headerView.findViewById(R.id.layout_screen_shot);
        // 简介
        introLayout = (IntroLayout) headerView.findViewById(R.id.layout_intro);
        // 设备适配
        deviceAdapterLayout = (DeviceAdapterLayout) headerView.findViewById(R.id.layout_adapter_info);
        // 相关推荐
        recommendLayout = (VideoDetailRecommendLayout) headerView.findViewById(R.id.activity_video_detail_recommend);
        // 快速评论布局
        commentEmptyView = headerView.findViewById(R.id.comment_empty_tv);
        commentTitleView = (TextView) headerView.findViewById(R.id.layout_video_comment_title);
        commentLayout = (GameDetailCommentView) headerView.findViewById(R.id.activity_game_detail_bottom_layout_comment);
        commentLayout.setVisibility(View.VISIBLE);
        // Registers this fragment for comment commits, which arrive in onCommitCommentSuccess.
        commentLayout.setGameDetailCommentViewAction(this);
    }

    @Override
    public boolean isVisibleRect(Rect rect, Point point) {
        // 判断焦点
        if (screenShotLayout != null) {
            // While the screenshot strip exists, the result depends only on whether the point
            // falls inside it, and it is kept for canSlide; the parent check is used only without
            // the strip.
            hasScreenShotFocus = screenShotLayout.isPointInside(rect, point);
            return hasScreenShotFocus;
        } else {
            hasScreenShotFocus = false;
            return super.isVisibleRect(rect, point);
        }
    }

    @Override
    public boolean canSlide() {
        if (hasScreenShotFocus && screenShotLayout != null) {
            // Inside the screenshot strip, sliding is allowed only when the strip is scrolled to
            // its start; elsewhere the parent decides.
            return screenShotLayout.isScrolledToStart();
        } else {
            return super.canSlide();
        }
    }


    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // Only one page request at a time: while commentTask is set, further bottom events do
        // nothing.
        if (commentTask == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        String lastId = null;
        int size = getDataCount();
        if (size > 0) {
            // Pages are keyed by the id of the last comment shown; with no comments lastId stays
            // null.
            CommentBean bean = (CommentBean) getDataList().get(size - 1);
            lastId = bean.id;
        }
        // 加载评论
        commentTask = new VideoRelatedCommentRequest(context, videoId, lastId, 10, new VideoCommentRefreshCallback(this));
        commentTask.send();
    }

    @Override
    protected void loadData(Context context) {
        // setEntityVideoDetailBean and setVideoId must be called before this runs: the bean is
        // read without a null check, and videoId is sent with each request.
        super.loadData(context);
        // 屏幕截图
        screenShotLayout.setScreenShotUrls(getString(R.string.text_screen_shot), videoDetailBean.screenshotUrls);
        // 简介
        introLayout.setIntro(videoDetailBean.detailDescription);
        // 视频信息
        headerInfoLayout.setEntityVideoDetailBean(videoDetailBean);
        // 相关推荐
        List beanList = new ArrayList<>();
        // The related recommendations are copied into a new list before being handed to the
        // layout.
        beanList.addAll(videoDetailBean.relatedRecommends);
        recommendLayout.setEntityVideoListItemBeans(beanList);
        // 设置commentLayout 信息
        commentLayout.setGameInfo(1, videoDetailBean.appId);
        // The starting comment count is read from the bean's errorCode field and then shown
        // through updateCommentTitle.
        commentCount = videoDetailBean.errorCode;
        updateCommentTitle();
        // 加载评论
        requestComments();
    }

    @Override
    public void onCommitCommentSuccess(CommentBean commentBean) {
        // The new comment goes to position 0, the empty hint is hidden and the title count rises
        // by one without reloading.
        insertItem(0, commentBean);
        hideLoading();
        notifyDataChanged();
        commentEmptyView.setVisibility(View.GONE);
        commentCount++;
        updateCommentTitle();
    }

    public void setEntityVideoDetailBean(VideoDetailBean videoDetailBean) {
        this.videoDetailBean = videoDetailBean;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
