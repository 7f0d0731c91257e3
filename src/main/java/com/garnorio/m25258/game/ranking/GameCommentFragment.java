/*
 * Lists one game's comments under a spacer header, ten per request, for the appId given by
 * setAppId. loadData sends the first request to GameCommentFirstCallback. Each later bottom reach
 * sends a load-more request through onDataLoaded and stores it in commentLoader. That field is the
 * in-flight guard: while it is non-null, bottom reaches are ignored.
 * GameCommentMoreCallback.onFinish, or releasing the fragment, sets it back to null. A comment
 * posted elsewhere arrives through onCommitCommentSuccess and goes to the top of the list.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.fragment.HoverListFragment;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.CommentAdapter;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.m25258.request.comment.CommentListRequest;
import com.garnorio.app.widget.game.OnCommentCommitListener;

/**
 * 游戏评论内容显示界面
 */
public class GameCommentFragment extends HoverListFragment implements OnCommentCommitListener {

    public void setAppId(String appId) {
        this.appId = appId;
    }

    // 向服务器请求评论内容
    private void loadComments() {
        // 加载评论
        CommentListRequest loader = new CommentListRequest(mContext, 2,
                appId, getPageCount(10), 10, new GameCommentFirstCallback(this));
        loader.send();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CommentAdapter(mContext, getDataList());
    }

    private String appId;

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // 添加头部
        View headerView = ViewUtil.inflateView(mContext, R.layout.layout_line_large);
        listView.addHeaderView(headerView);
    }


    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // Example: a reach while the previous page is still loading finds commentLoader set and
        // returns without sending a second request.
        if (commentLoader != null) {
            return;
        } else {
            // 显示脚标
            showFooter(true);
        }
        onDataLoaded();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // 加载更多
        commentLoader = new CommentListRequest(mContext, 2, appId,
                getPageCount(10), 10, new GameCommentMoreCallback(this));
        commentLoader.send();
    }


    /**
     * Non-null from the sending of a load-more request until its onFinish or release.
     */
    CommentListRequest commentLoader;

    @Override
    protected void releaseHoverResources() {
        commentLoader = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        loadComments();
    }

    // 评论提交成功
    @Override
    public void onCommitCommentSuccess(CommentBean commentBean) {
        // Index 0 places the new comment ahead of every row loaded from the server.
        insertItem(0, commentBean);
        // 隐藏加载进度
        hideLoading();
        notifyDataChanged();
    }
}
