/*
 * Builds the home feed by sending one request per loadData call and appending sections to
 * contentLayout. loadStep chooses the request: 0 fetches the ad carousel, 1 to 4 fetch four video
 * categories by section id, 5 fetches the game masterpiece list, and any other value sends
 * nothing. Each add section method skips an empty list; otherwise it appends a section title
 * followed by the items, so sections appear in the order they are added. Clicks on titles and
 * items go to MoreClickListener, ArticleClickListener and GameClickListener.
 */
package com.garnorio.m25258.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.pelrorel.fragment.LoadingFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.pelrorel.widget.CustomScrollView;
import com.garnorio.pelrorel.widget.CustomScrollViewAction;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.TitleHolder;
import com.garnorio.m25258.bean.LaunchBean;
import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.request.comment.AdvListRequest;
import com.garnorio.app.request.game.TopicAppListRequest;
import com.garnorio.app.request.selection.SelectionSectionRequest;
import com.garnorio.m25258.widget.ItemTitleLayout;
import com.garnorio.m25258.widget.NewsPaperLayout;
import com.garnorio.m25258.widget.video.VideoVerticalLayout;

import java.util.List;

/**
 * 首页综合里面的动态界面
 */
public class HomeFragment extends LoadingFragment implements CustomScrollViewAction {

    // 滚动控件
    private CustomScrollView scrollView;
    // 内容布局
    private ViewGroup contentLayout;
    // 轮播广告
    NewsPaperLayout newsPaperLayout;
    // 记录请求的状态
    public int loadStep = 0;

    /**
     * 加载推荐内容
     */
    private void loadRecommend() {
        // The ad list is requested under the home-recommend key, and NewsPaperCallback is built
        // with this fragment.
        AdvListRequest advListRequest = new AdvListRequest(this.mContext, "android-home-recommend", new NewsPaperCallback(this));
        advListRequest.addEventId("首页_广告");
        advListRequest.send();
    }

    private void loadMasterpiece() {
        // Requests the masterpiece game list; the same key appears in the more link that
        // addGameSection builds.
        TopicAppListRequest gameListRequest1 = new TopicAppListRequest(this.mContext, 1, -1, "android-game-masterpiece", new ListDataCallback(this));
        gameListRequest1.addEventId("首页_游戏大作");
        gameListRequest1.send();
    }

    /**
     * 添加CustomeGridLayout
     */
    private CustomGridLayout addGridLayout() {
        // Appends an empty two-column grid with 7.5 dp side padding, matching the lead card above
        // it, and 5 dp between columns; the callers then fill it.
        CustomGridLayout gridLayout = (CustomGridLayout) ViewUtil.inflate(this.mContext, R.layout.layout_gridlayout_custome);
        gridLayout.setPadding(DensityUtils.dip2px(this.mContext, 7.5f), 0, DensityUtils.dip2px(this.mContext, 7.5f), 0);
        gridLayout.setHorizontalSpacing(DensityUtils.dip2px(this.mContext, 5.0f));
        gridLayout.setNumColumns(2);
        this.contentLayout.addView(gridLayout);
        return gridLayout;
    }

    /**
     * 初始化信息
     */
    private void bindVideoView(View view, String image, String title, String content, boolean showIcon, String iconName, View.OnClickListener onClickListener) {
        // Every card goes through this one binder, which gives the item layout's
        // VideoVerticalLayout its image, title, content, icon flag, icon name and click handler.
        VideoVerticalLayout videoVerticalLayout = (VideoVerticalLayout) view.findViewById(R.id.fragment_home_item);
        videoVerticalLayout.setInfoByType(image, title, content, showIcon, iconName);
        videoVerticalLayout.setOnClickListener(onClickListener);
    }

    /**
     * 初始化信息
     */
    private void bindVideoItem(View view, CoverVideoBean item) {
        // Grid video cards pass filePath, iconUrl, summary and appId with the icon shown, and
        // clicks go to ArticleClickListener.
        bindVideoView(view, item.filePath, item.iconUrl, item.summary, true, item.appId, new ArticleClickListener(this, item));
    }

    /**
     * 初始化信息
     */
    private void bindVideoItemVisible(View view, CoverVideoBean item, boolean showIcon) {
        // Lead video card: works like bindVideoItem but uses bigCover and lets the caller hide the
        // icon.
        this.bindVideoView(view, item.bigCover, item.iconUrl, item.summary, showIcon, item.appId, new ArticleClickListener(this, item));
    }

    /**
     * 初始化信息
     */
    private void bindGameItem(View view, GameSummaryBean item) {
        // Grid game cards use smallCover and show the icon, and clicks go to GameClickListener.
        bindVideoView(view, item.smallCover, item.iconUrl, item.summary, true, item.appId, new GameClickListener(this, item));
    }

    /**
     * 初始化信息
     */
    private void bindGameItemVisible(View view, GameSummaryBean item, boolean showIcon) {
        // Lead game card: uses topicCover and lets the caller hide the icon.
        bindVideoView(view, item.topicCover, item.iconUrl, item.summary, showIcon, item.appId, new GameClickListener(this, item));
    }

    /**
     * 添加模块标题
     *
     * @param title
     */
    private void addSectionTitle(LaunchBean title) {
        // Each title row is a fresh inflation, appended after whatever the feed already holds.
        ItemTitleLayout itemTitleHomeLayout = (ItemTitleLayout) ViewUtil.inflate(this.mContext, R.layout.layout_item_title);
        // showMore toggles the more link, and iconResId is the left drawable.
        itemTitleHomeLayout.setTitle(title.title);
        itemTitleHomeLayout.showMoreView(title.showMore);
        itemTitleHomeLayout.setCompoundDrawablesWithIntrinsicBoundsForLeft(title.iconResId);
        itemTitleHomeLayout.setOnMoreClickListener(new MoreClickListener(this, title));
        this.contentLayout.addView(itemTitleHomeLayout);
    }

    /**
     * 添加热门电影模块
     *
     * @param data
     */
    void addHotMovies(List data) {
        // An empty list adds nothing, which also keeps addVideoRow from removing an item from an
        // empty list. The section id hot-movie matches the one loadData requests at step 1.
        if (!data.isEmpty()) {
            String stringAction = this.getString(R.string.text_home_hot);
            LaunchBean bean = TitleHolder.createTitleBean(0, stringAction, true, R.drawable.lion_m25258_home_popular_movies, TitleHolder.createVideoTopicListIntent(this.mContext, stringAction, "hot-movie", "热映大片"));
            bean.label = "首页_热映大片";
            addSectionTitle(bean);
            addVideoRow(data);
        }
    }

    /**
     * 添加动画
     *
     * @param data
     */
    void addAnimationSection(List data) {
        // Same pattern as addHotMovies, for selection-animation, which loadData requests at step
        // 2.
        if (!data.isEmpty()) {
            String stringAction = this.getString(R.string.text_home_animation);
            LaunchBean bean = TitleHolder.createTitleBean(0, stringAction, true, R.drawable.lion_m25258_home_animation, TitleHolder.createVideoTopicListIntent(this.mContext, stringAction, "selection-animation", "精选动画"));
            bean.label = "首页_精选动画";
            addSectionTitle(bean);
            addVideoRow(data);
        }
    }

    /**
     * 添加火爆美女
     *
     * @param data
     */
    void addBeautySection(List data) {
        // Same pattern as addHotMovies, for fire-storm-beauty, which loadData requests at step 3.
        if (!data.isEmpty()) {
            String stringAction = this.getString(R.string.text_home_belle);
            LaunchBean bean = TitleHolder.createTitleBean(0, stringAction, true, R.drawable.lion_m25258_home_beauty, TitleHolder.createVideoTopicListIntent(this.mContext, stringAction, "fire-storm-beauty", "火爆美女"));
            bean.label = "首页_火爆美女";
            addSectionTitle(bean);
            addVideoRow(data);
        }
    }

    /**
     * 添加全景
     *
     * @param data
     */
    void addPanoramicSection(List data) {
        // Same pattern as addHotMovies, for 3D-movie, which loadData requests at step 4.
        if (!data.isEmpty()) {
            String stringAction = this.getString(R.string.text_home_3d);
            LaunchBean bean = TitleHolder.createTitleBean(0, stringAction, true, R.drawable.lion_m25258_home_panoramic_experience, TitleHolder.createVideoTopicListIntent(this.mContext, stringAction, "3D-movie", "全景推荐"));
            bean.label = "首页_全景推荐";
            addSectionTitle(bean);
            addVideoRow(data);
        }
    }

    /**
     * 添加电影列表
     *
     * @param data
     */
    private void addVideoRow(List data) {
        // Needs a non-empty list and removes the first item from the caller's list. That item
        // becomes a full-width lead card with the icon hidden, and the remaining items fill the
        // two-column grid. With 5 items this gives 1 lead card and then 4 cards in 2 grid rows;
        // with 1 item the grid is added but stays empty. A null first item is skipped but still
        // removed.
        int length = data.size();
        int start = 0;
        CoverVideoBean item = (CoverVideoBean) data.remove(0);
        if (item != null) {
            View inflate = ViewUtil.inflate(this.mContext, R.layout.fragment_home_item);
            inflate.setPadding(DensityUtils.dip2px(this.mContext, 7.5f), 0, DensityUtils.dip2px(this.mContext, 7.5f), 0);
            bindVideoItemVisible(inflate, item, false);
            this.contentLayout.addView(inflate);
        }
        // length was read before the removal, so subtracting one gives the number of items left in
        // the list.
        length -= 1;
        CustomGridLayout gridLayout = addGridLayout();
        for (int i = start; i < length; i++) {
            View inflate = ViewUtil.inflate(this.mContext, R.layout.fragment_home_item);
            CoverVideoBean videoBean = (CoverVideoBean) data.get(i);
            this.bindVideoItem(inflate, videoBean);
            gridLayout.addView(inflate);
        }
    }

    /**
     * 添加游戏列表
     *
     * @param games
     */
    void addGameSection(List games) {
        int start = 0;
        if (!games.isEmpty()) {
            String stringAction = this.getString(R.string.text_home_game);
            // Unlike the video sections, the more link here opens a game list intent for the
            // masterpiece key.
            LaunchBean bean = TitleHolder.createTitleBean(0, stringAction, true, R.drawable.lion_m25258_home_hot_game, TitleHolder.createGameListIntent(this.mContext, stringAction, "android-game-masterpiece", "游戏大作"));
            bean.label = "首页_游戏大作";
            this.addSectionTitle(bean);
            // 添加游戏
            int length = games.size();
            // Same layout as addVideoRow: the first game is removed from the caller's list and
            // shown full width without the icon, and the rest go to the grid. For example, 3 games
            // give one lead card and one grid row of 2.
            GameSummaryBean gameBean = (GameSummaryBean) games.remove(0);
            if (gameBean != null) {
                View inflate = ViewUtil.inflate(this.mContext, R.layout.fragment_home_item);
                inflate.setPadding(DensityUtils.dip2px(this.mContext, 7.5f), 0, DensityUtils.dip2px(this.mContext, 7.5f), 0);
                bindGameItemVisible(inflate, gameBean, false);
                this.contentLayout.addView(inflate);
            }
            length -= 1;
            CustomGridLayout gridLayout = addGridLayout();
            for (int i = start; i < length; i++) {
                View inflate = ViewUtil.inflate(this.mContext, R.layout.fragment_home_item);
                GameSummaryBean gameBean2 = (GameSummaryBean) games.get(i);
                bindGameItem(inflate, gameBean2);
                gridLayout.addView(inflate);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getContentViewId() {
        return R.id.fragment_home;
    }

    @Override
    protected void releaseViews() {
        // 释放滚动控件
        if (this.scrollView != null) {
            // The scroll action is detached before the scroll view is dropped, so the view no
            // longer points back at this fragment.
            this.scrollView.setCustomScrollViewAction(null);
            this.scrollView.removeAllViews();
            this.scrollView = null;
        }
        this.newsPaperLayout = null;
        // 移除所有的子View，释放内部的控件
        if (this.contentLayout != null) {
            // This removes every section and card that the add methods appended.
            this.contentLayout.removeAllViews();
            this.contentLayout = null;
        }
    }

    @Override
    protected void initViews(View view) {
        // These views must be found before any add method runs, because those methods append to
        // contentLayout.
        this.scrollView = (CustomScrollView) view.findViewById(R.id.fragment_home);
        this.scrollView.setCustomScrollViewAction(this);
        // 获取内容布局
        this.contentLayout = (ViewGroup) view.findViewById(R.id.fragment_home_layout);
        // 获取轮播组件
        this.newsPaperLayout = (NewsPaperLayout) view.findViewById(R.id.layout_newspaper);
    }

    @Override
    public void onBottomReached() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Step 0 sends the ad request, steps 1 to 4 send category requests whose section ids match
        // the title intents built by the add methods, and step 5 sends the game request. Calling
        // again with the same step sends the same request again.
        if (this.loadStep == 0) {
            this.loadRecommend();
        } else if (1 == this.loadStep) {
            this.loadCategory("hot-movie");
        } else if (2 == this.loadStep) {
            this.loadCategory("selection-animation");
        } else if (3 == this.loadStep) {
            this.loadCategory("fire-storm-beauty");
        } else if (4 == this.loadStep) {
            this.loadCategory("3D-movie");
        } else if (5 == this.loadStep) {
            this.loadMasterpiece();
        }
    }

    /**
     * 加载分类下面的精选文章
     *
     * @param sectionId
     */
    private void loadCategory(String sectionId) {
        // CategoryCallback is built with this fragment and the section id.
        SelectionSectionRequest selectionSectionRequest = new SelectionSectionRequest(this.mContext, sectionId, new CategoryCallback(this, sectionId));
        selectionSectionRequest.send();
    }

}
