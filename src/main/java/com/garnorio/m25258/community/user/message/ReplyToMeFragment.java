/*
 * Shows a list from ReplyToMeRequest, 10 per page, with a ReplyFragment embedded in the
 * layout_framelayout container. loadData loads the first page through ReplyToMeLoadListener, and
 * onScrollToBottom loads later pages through ReplyToMeRefreshListener. listLoader and
 * refreshLoader hold the request in flight until that listener's onFinish clears it. While the
 * ReplyFragment exists, back presses, touch regions, the scroll-at-top check and user clicks from
 * rows go to it.
 */
package com.garnorio.m25258.community.user.message;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.fragment.FooterListFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.m25258.community.adapter.UserReplyToMeAdapter;
import com.garnorio.m25258.community.forum.request.reply.ReplyToMeRequest;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyHost;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.reply.fragment.ReplyFragment;

public class ReplyToMeFragment extends FooterListFragment implements ReplyHost, UserClickListener {
    ReplyToMeRequest listLoader;
    ReplyToMeRequest refreshLoader;
    private ReplyFragment replyFragment;
    /**
     * Set to false by each loadData call and set from outside through setHasNewMsg.
     */
    private boolean hasNewMsg;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_user_reply_to_me;
    }

    /**
     * The embedded ReplyFragment gets the back press first. The list's default handling runs only
     * if the ReplyFragment does not consume it.
     */
    @Override
    public boolean handleBackPressed() {
        if (this.replyFragment != null && this.replyFragment.handleBackPressed()) {
            return true;
        }
        return super.handleBackPressed();
    }

    /**
     * Unhooks this fragment as the reply callback before dropping the ReplyFragment, so the child
     * holds no reference back here. The request fields are only set to null.
     */
    @Override
    protected void onAfterRelease() {
        if (this.replyFragment != null) {
            this.replyFragment.setOnReplyCommentAction(null);
            this.replyFragment = null;
        }
        this.listLoader = null;
        this.refreshLoader = null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new UserReplyToMeAdapter(this.context, getDataList(), this);
    }

    /**
     * Creates the ReplyFragment, registers this fragment as its reply host, hides its image icon
     * and adds it as a child fragment in layout_framelayout. commit schedules the add rather than
     * running it at once.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.replyFragment = new ReplyFragment();
        this.replyFragment.setOnReplyCommentAction(this);
        this.replyFragment.setHideImgIcon(true);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(CommunityIdRes.layout_framelayout, this.replyFragment);
        beginTransaction.commit();
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        listView.setDivider(getResources().getDrawable(ColorResources.common_gray_light));
        listView.setDividerHeight(DensityUtils.dpToPx(this.context, 7.5f));
    }

    /**
     * After a reply is sent, only the ReplyFragment's photos are reloaded; the list itself is not
     * changed.
     */
    @Override
    public void onReply(CommunityCommentBean communityCommentBean, CommunityReplyBean communityReplyBean) {
        if (this.replyFragment != null) {
            this.replyFragment.reloadPhotos();
        }
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        if (this.replyFragment != null) {
            this.replyFragment.onUserClick(commentId, userId, userName);
        }
    }

    /**
     * super.onTouchRegion is always called, but while the ReplyFragment exists its answer replaces
     * the list's own.
     */
    @Override
    public boolean onTouchRegion(Rect rect, Point point) {
        boolean onTouchRegion = super.onTouchRegion(rect, point);
        if (this.replyFragment != null) {
            return this.replyFragment.onTouchRegion(rect, point);
        }
        return onTouchRegion;
    }

    @Override
    public boolean isScrollAtTop() {
        if (this.replyFragment != null) {
            return this.replyFragment.isScrollAtTop();
        }
        return super.isScrollAtTop();
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // Only one later-page request runs at a time; refreshLoader is cleared in
        // ReplyToMeRefreshListener.onFinish.
        if (this.refreshLoader == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        this.refreshLoader = new ReplyToMeRequest(this.context, getPageCount(10), 10, new ReplyToMeRefreshListener(this));
        this.refreshLoader.send();
    }

    /**
     * Always allows replies and supplies no click span.
     */
    @Override
    public boolean isReplyEnabled() {
        return true;
    }

    @Override
    public ReplyClickableSpan getClickSpan() {
        return null;
    }

    @Override
    protected void loadData(Context context) {
        this.hasNewMsg = false;
        this.listLoader = new ReplyToMeRequest(context, getPageCount(10), 10, new ReplyToMeLoadListener(this));
        this.listLoader.send();
    }

    @Override
    public void onFragmentShow(boolean z) {
        super.onFragmentShow(z);
        if (z && isLoaded()) {
        }
    }

    public void setHasNewMsg(boolean z) {
        this.hasNewMsg = z;
    }
}
