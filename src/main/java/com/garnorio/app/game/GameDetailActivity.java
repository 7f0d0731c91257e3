/*
 * Shows a game's detail page with two tabs, details at index 0 and comments at index 1, under a
 * header and above a bottom bar that swaps between a download area and a comment box. loadData
 * starts a chain of requests. GameDetailRequest fills gameDetailBean and commentCount through
 * GameDetailInfoCallback, which calls loadRecommendList. GameRecommendCallback then feeds the bean
 * to the header, the fragments and the bottom bar, and calls loadCommentList for the bookmark
 * state. The callbacks write and read the package-private fields directly, so initViews and
 * initFragments must have set them before any response arrives.
 */
package com.garnorio.app.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.fragment.BaseTabFragmentActivity;
import com.garnorio.pelrorel.fragment.HoverListFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.app.bean.game.GameInfoBean;
import com.garnorio.m25258.game.ranking.GameCommentFragment;
import com.garnorio.m25258.game.ranking.GameDetailFragment;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.game.GameDetailRequest;
import com.garnorio.app.request.game.RelatedAppsRequest;
import com.garnorio.m25258.request.user.BookmarkRequest;
import com.garnorio.app.widget.game.GameDetailBottomLayout;
import com.garnorio.app.widget.game.GameDetailCommentView;
import com.garnorio.app.widget.game.GameDetailDownloadLayout;
import com.garnorio.app.widget.game.GameDetailHeaderInfoLayout;
import com.garnorio.app.widget.game.OnCommentCommitListener;

/**
 * 游戏详情界面
 */
public class GameDetailActivity extends BaseTabFragmentActivity implements OnCommentCommitListener {


    //详细信息
    private TextView detailTab;
    //评论列表
    private TextView commentTab;

    //游戏的id
    String gameId;
    //标题
    private String title;

    //头部信息
    GameDetailHeaderInfoLayout headerInfoLayout;

    //详细信息的fragment
    GameDetailFragment recommendFragment;
    //评论列表的fragment
    private GameCommentFragment commentListFragment;
    //底部items
    GameDetailBottomLayout bottomLayout;
    //底部下载布局
    GameDetailDownloadLayout downloadLayout;
    //底部评论布局
    GameDetailCommentView commentView;
    //游戏详情
    GameInfoBean gameDetailBean;

    //评论数量
    int commentCount;

    @Override
    public int getScrollLayoutId() {
        return R.id.activity_game_detail_layout;
    }

    @Override
    protected void initViews() {
        //设置头部信息
        headerInfoLayout = (GameDetailHeaderInfoLayout) findViewById(R.id.activity_game_detail_info);
        detailTab = (TextView) findViewById(R.id.tab_game_detail);
        commentTab = (TextView) findViewById(R.id.tab_game_comment);
        //托付监听
        detailTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        //底部布局
        bottomLayout = (GameDetailBottomLayout) findViewById(R.id.activity_game_detail_bottom_layout);
        // The download and comment views live inside bottomLayout, so they are looked up from it
        // rather than from the activity.
        downloadLayout = (GameDetailDownloadLayout) bottomLayout.findViewById(R.id.activity_game_detail_download_layout);
        commentView = (GameDetailCommentView) bottomLayout.findViewById(R.id.activity_game_detail_bottom_layout_comment);
        // Registers this activity so that onCommitCommentSuccess is called when a comment is
        // posted from the bottom box.
        commentView.setGameDetailCommentViewAction(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initFragments() {
        recommendFragment = new GameDetailFragment();
        recommendFragment.setCustomListViewAction(this);
        // The order of the addFragment calls fixes the tab indexes that onFragmentSelected,
        // onClick and the scroll checks rely on: details is 0 and comments is 1.
        addFragment(recommendFragment);
        //评论列表的fragment
        commentListFragment = new GameCommentFragment();
        // The comment fragment takes the game id straight from the "_id" extra, the same extra
        // that initVariables stores in gameId.
        commentListFragment.setAppId(getIntent().getStringExtra("_id"));
        commentListFragment.setCustomListViewAction(this);
        addFragment(commentListFragment);
    }

    @Override
    protected void initData() {
        //设置游戏的title
        setTitle(title);
    }

    @Override
    protected void onFragmentSelected(int position, boolean isLogin) {
        // This runs per tab, and the isLogin flag sets that tab's selected state. The comment list
        // is loaded only once tab 1 is selected, not when the page opens.
        if (position == 0) {
            detailTab.setSelected(isLogin);
        } else if (position == 1) {
            commentTab.setSelected(isLogin);
            //开始加载评论
            if (isLogin) {
                commentListFragment.lazyLoadData(context);
            }
        }
        //如果切换到第二个item就隐藏下载按钮
        if (isLogin && 1 == getCurrentIndex()) {
            downloadLayout.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void releaseViews() {
        // Each listener is detached before its reference is dropped so that the views and
        // fragments no longer point back at this activity.
        if (detailTab != null) {
            detailTab.setOnClickListener(null);
            detailTab = null;
        }
        if (commentTab != null) {
            commentTab.setOnClickListener(null);
            commentTab = null;
        }
        if (recommendFragment != null) {
            recommendFragment.setCustomListViewAction(null);
            recommendFragment = null;
        }
        if (commentListFragment != null) {
            commentListFragment.setCustomListViewAction(null);
            commentListFragment = null;
        }
        gameDetailBean = null;
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (downloadLayout != null) {
            downloadLayout.removeAllViews();
            downloadLayout = null;
        }
        if (commentView != null) {
            commentView.setGameDetailCommentViewAction(null);
            commentView = null;
        }
    }

    /**************************************************
     * 以下Action实现方法
     **************************************************/

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tab_game_detail:
                //游戏详情
                selectTab(0);
                break;
            case R.id.tab_game_comment:
                //游戏评论
                selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through the activity and are passed to the bottom bar, which
        // owns the share action.
        if (bottomLayout != null) {
            bottomLayout.handleShareResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isTouchInScrollArea(Rect ev, Point point) {
        boolean result = false;
        // Only the details fragment is asked, and only on tab 0. On tab 1, or when the fragment
        // answers false, the base class decides.
        if (getCurrentIndex() == 0 && recommendFragment != null) {
            result = recommendFragment.isTouchInScrollArea(ev, point);
        }
        if (!result) {
            // 调用父类的判断
            result = super.isTouchInScrollArea(ev, point);
        }
        return result;
    }

    @Override
    public boolean isScrollAtTop() {
        boolean result = false;
        // Unlike isTouchInScrollArea, a false answer from the details fragment is final here. The
        // base class is asked only when another tab is current or the fragment is gone.
        if (getCurrentIndex() == 0 && recommendFragment != null) {
            result = recommendFragment.isScrollAtTop();
        } else {
            // 调用父类的判断
            result = super.isScrollAtTop();
        }
        return result;
    }

    @Override
    public boolean isCurrentListAtTop() {
        boolean result = false;
        Fragment fragment = getFragmentAt(getCurrentIndex());
        // A current fragment that is not a HoverListFragment, or a null one, is reported as not at
        // the top.
        if (fragment instanceof HoverListFragment) {
            result = ((HoverListFragment) fragment).isListViewAtTop();
        }
        return result;
    }

    @Override
    public void onCommitCommentSuccess(CommentBean commentBean) {
        //评论+1
        commentCount++;
        updateCommentCount();
        if (commentListFragment != null) {
            commentListFragment.onCommitCommentSuccess(commentBean);
        }
    }

    @Override
    protected void loadData(Context context) {
        // The first load fetches the detail. A later call, once gameDetailBean has arrived, skips
        // straight to the related-apps step of the chain.
        if (gameDetailBean == null) {
            //请求游戏详情
            new GameDetailRequest(this.context, gameId, new GameDetailInfoCallback(this)).send();
        } else {
            //加载页面
            loadRecommendList();
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Both extras are read here, before loadData needs gameId; missing extras leave null
        // values.
        title = getIntent().getStringExtra("title");
        gameId = getIntent().getStringExtra("_id");
    }

    /**
     * 更新评论显示
     */
    final void updateCommentCount() {
        // The tab text is the comment label followed by the count in brackets. For example, 12
        // shows "(12)", 9999 shows "(9999)" and 10000 or more shows "(9999+)".
        String count = commentCount + "";
        if (commentCount > 9999) {
            count = "9999+";
        }
        commentTab.setText(getString(R.string.text_comment) + "(" + count + ")");
    }

    /**
     * 加载相关游戏信息
     */
    final void loadRecommendList() {
        //相关游戏
        new RelatedAppsRequest(context, gameId, new GameRecommendCallback(this)).send();
    }

    /**
     * 加载关注状态
     */
    final void loadCommentList() {
        // Despite the method name, this loads the bookmark state. A logged-out user gets a
        // not-bookmarked state at once and no request is sent; the "2" and 3 arguments are passed
        // as they stand.
        if (UserManager.getInstance().isLoggedIn()) {
            //获取用户关注游戏信息
            new BookmarkRequest(context, "2", gameId, 3, new GameDetailCallback(this)).send();
        } else {
            bottomLayout.setMarkData(gameId, false, "2");
        }
    }
}
