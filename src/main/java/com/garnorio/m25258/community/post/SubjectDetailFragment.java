/*
 * Shows a topic's detail as a SubjectHeaderFragment inside a list header view, followed by a paged
 * list of comments fetched 10 at a time. The host passes the first page with appendItems and the
 * topic through setEntityCommunitySubjectItemBean; loadData moves the buffered page into the
 * adapter. Reaching the bottom starts a TopicRelatedCommentsRequest whose results go to
 * SubjectLoadMoreCallback. Changing the order clears the list and refetches through
 * SubjectRefreshCallback. itemList serves both as the buffer for the first page and as the store
 * for comments hidden while the video is full screen.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.fragment.FooterListFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.adapter.CommentListAdapter;
import com.garnorio.m25258.community.adapter.OrderTypeListener;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.forum.request.TopicRelatedCommentsRequest;
import com.garnorio.m25258.community.reply.UserClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴子详情
 */
public class SubjectDetailFragment extends FooterListFragment implements OrderTypeListener,
        com.garnorio.m25258.community.reply.ReplyListener, UserClickListener {

    /**
     * Sent with every comments request; it is "" after initData and replaced by setOrderType,
     * which also triggers a reload.
     */
    private String orderType;
    /**
     * Topic id, stored by appendItems and sent with every comments request.
     */
    private String topicId;
    private com.garnorio.m25258.community.reply.UserClickListener replyAction;
    /**
     * Non-null while a load-more request is in flight; SubjectLoadMoreCallback.onFinish resets it,
     * so onScrollToBottom never starts a second request while one is pending.
     */
    TopicRelatedCommentsRequest loadTask;

    private List itemList = new ArrayList();
    private ListView listView;
    private SubjectHeaderFragment headerFragment;

    @Override
    protected void initData() {
        super.initData();
        this.orderType = "";
    }

    @Override
    public boolean handleBackPressed() {
        // Only the header, and through it the video, can consume back; unlike the other fragments,
        // nothing falls back to super here.
        return headerFragment != null && headerFragment.handleBackPressed();
    }

    @Override
    protected void onAfterRelease() {
        this.replyAction = null;
        this.orderType = null;
        this.topicId = null;
        this.loadTask = null;
        if (null != this.itemList) {
            this.itemList.clear();
            this.itemList = null;
        }
        this.listView = null;
        this.headerFragment = null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Passes this fragment as the adapter's listener, so its events come back through
        // onUserClick.
        return new CommentListAdapter(this.context, this.getDataList(), this);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        headerFragment = new SubjectHeaderFragment();
        // The header fragment is placed in the list header view that initListView created with
        // this same id.
        android.support.v4.app.FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(CommunityIdRes.activity_community_subject_detail_header_content, this.headerFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        this.listView = listView;
        // A plain container view becomes the list's first header row and holds the header
        // fragment, so the topic scrolls with the comments.
        View view = ViewUtil.inflate(context, CommunityLayoutRes.layout_framelayout);
        view.setId(CommunityIdRes.activity_community_subject_detail_header_content);
        listView.addHeaderView(view);
        listView.setDivider(getResources().getDrawable(ColorResources.common_gray_light));
        // A 7.5dp divider and a 50dp bottom padding are the normal values; setFullScreen sets both
        // to 0 and later restores exactly these.
        listView.setDividerHeight(DensityUtils.dip2px(this.context, 7.5F));
        listView.setPadding(0, 0, 0, DensityUtils.dip2px(this.context, 50.0F));
        listView.setBackgroundResource(ColorResources.common_gray_light);
    }


    @Override
    public void onReply(CommunityCommentBean communityCommentBean, CommunityReplyBean communityReplyBean) {
        Log.i("TAG", "replySuccess");
        // A successful reply is inserted at the top of the list and the no-comment label is
        // hidden; a null comment changes nothing.
        if (communityCommentBean != null) {
            this.insertItem(0, communityCommentBean);
            this.setNoCommentVisible(false);
            this.notifyDataChanged();
            this.hideLoading();
        }
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        // Forwards to the listener set by setReplyAction; the click is dropped if none is set.
        if (this.replyAction != null) {
            this.replyAction.onUserClick(commentId, userId, userName);
        }
    }

    /**
     * Must be called before loadData so the items are shown; the topicId stored here is used by
     * every later request.
     */
    public void appendItems(List list, String topicId) {
        this.topicId = topicId;
        this.itemList.addAll(list);
    }

    @Override
    public boolean onTouchRegion(Rect rect, Point point) {
        // The header claims the touch first, for example when it lands on the video; otherwise the
        // list's base check applies.
        return (headerFragment != null && headerFragment.onTouchRegion(rect, point)) || super.onTouchRegion(rect, point);
    }

    @Override
    public boolean isScrollAtTop() {
        // The list counts as at the top only when the header agrees, meaning the last touch was
        // not on the video, and the list itself is at the top. A missing header counts as
        // agreeing.
        return (headerFragment == null || headerFragment.isScrollAtTop()) && super.isScrollAtTop();
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // Skips the load while a request is still pending.
        if (this.loadTask == null) {
            this.onDataLoaded();
        }

    }

    @Override
    protected void onDataLoaded() {
        // Used here to fetch the next page: shows the footer and asks for page getPageCount(10)
        // with 10 items, ordered by orderType.
        super.onDataLoaded();
        this.showFooter(true);

        this.loadTask = new TopicRelatedCommentsRequest(this.context, this.topicId, this.getPageCount(10), 10, new SubjectLoadMoreCallback(this));
        this.loadTask.setOrderType(this.orderType);
        this.loadTask.send();
    }

    public void reloadList() {
        // Same query as load-more but with the refresh callback, and it does not set loadTask, so
        // a load-more can still start during a reload.
        TopicRelatedCommentsRequest topicRelatedCommentsRequest = new TopicRelatedCommentsRequest(this.context, this.topicId, this.getPageCount(10), 10, new SubjectRefreshCallback(this));
        topicRelatedCommentsRequest.setOrderType(this.orderType);
        topicRelatedCommentsRequest.send();
    }

    public boolean isHeaderVideoPlaying() {
        return headerFragment != null && headerFragment.isVideoPlaying();
    }

    public boolean isHeaderVideoFullScreen() {
        return headerFragment != null && headerFragment.isVideoFullScreen();
    }

    protected void setNoCommentVisible(boolean visible) {
        if (this.headerFragment != null) {
            this.headerFragment.setNoCommentVisible(visible);
        }
    }

    @Override
    protected void loadData(Context context) {
        // Shows the buffered first page. Paging starts only if exactly 10 items arrived, for
        // example 7 means there are no more pages. itemList is not cleared here.
        this.addItems(this.itemList);
        this.setNoCommentVisible(isDataEmpty());
        this.notifyDataChanged();

        int i = this.getDataCount();
        this.hideLoading();
        if (i == 10) {
            this.addScrollListener();
        }
    }

    public void setEntityCommunitySubjectItemBean(CommunityTopicBean communityTopicBean) {
        if (this.headerFragment != null) {
            this.headerFragment.setEntityCommunitySubjectItemBean(communityTopicBean);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (this.headerFragment != null) {
            this.headerFragment.setFullScreen(fullScreen);
        }
        if (this.itemList != null) {
            // Entering full screen stashes the adapter's current items in itemList, empties the
            // list, and stops paging so nothing loads behind the video.
            if (fullScreen) {
                this.setNoCommentVisible(false);
                this.itemList.clear();
                this.itemList.addAll(this.getDataList());
                this.clearItems();
                this.removeScrollListener();
                this.notifyDataChanged();
            } else {
                // Leaving full screen restores the stash. Paging resumes when the count is a
                // multiple of 10: 20 items resume it and 23 do not, and 0 also passes. The stash
                // is cleared afterwards.
                this.addItems(this.itemList);
                if (this.getDataCount() % 10 == 0) {
                    this.addScrollListener();
                }
                this.setNoCommentVisible(this.isDataEmpty());
                this.notifyDataChanged();
                this.itemList.clear();
            }
        }
        if (this.listView != null) {
            // Zeroes or restores the same divider and padding values that initListView applied.
            this.listView.setDividerHeight(fullScreen ? 0 : DensityUtils.dip2px(this.context, 7.5F));
            this.listView.setPadding(0, 0, 0, fullScreen ? 0 : DensityUtils.dip2px(this.context, 50.0F));
        }
    }

    public void setHeaderLayoutVisibility(int visibility) {
        if (this.headerFragment != null) {
            this.headerFragment.setHeaderLayoutVisibility(visibility);
        }
    }

    @Override
    public void setOrderType(String orderType) {
        // Clears the list and stops paging before the reload, so stale pages in the old order
        // never mix with the new results.
        this.orderType = orderType;
        this.clearItems();
        this.removeScrollListener();
        this.notifyDataChanged();
        this.reloadList();
    }

    public void setReplyAction(com.garnorio.m25258.community.reply.UserClickListener userClickListener) {
        this.replyAction = userClickListener;
    }

    public void setVideoLayoutHeight(boolean b) {
        if (this.headerFragment != null) {
            this.headerFragment.setVideoLayoutHeight(b);
        }
    }


}
