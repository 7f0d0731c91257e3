/*
 * Shows a game's details as the header of a hover list. The screenshots, summary, description,
 * device support and related games each sit in their own layout inside the inflated header. The
 * caller must pass the game with setEntityGameDetailBean and the related list with
 * setGameRecommendList before loadData runs, since loadData reads both without checks. Touch
 * handling ties two overrides together. isPointInside records whether the touch fell on the
 * screenshot strip, and isListViewAtTop then asks that strip for its scroll position instead of
 * the list.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.adapter.SimpleListAdapter;
import com.garnorio.pelrorel.fragment.HoverListFragment;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameInfoBean;
import com.garnorio.m25258.widget.DeviceAdapterLayout;
import com.garnorio.m25258.widget.IntroLayout;
import com.garnorio.m25258.widget.RecommendLayout;
import com.garnorio.m25258.widget.ScreenShotLayout;
import com.garnorio.app.widget.game.GameDetailRecommendLayout;

import java.util.List;

public class GameDetailFragment extends HoverListFragment {


    /**
     * 截图部分对应的布局
     */
    private ScreenShotLayout screenShotLayout;
    /**
     * 游戏推荐部分对应的布局
     */
    private RecommendLayout recommendLayout;
    /**
     * 游戏简介部分对应的布局
     */
    private IntroLayout introLayout;

    /**
     * 游戏适配部分的布局
     */
    private DeviceAdapterLayout deviceAdapterLayout;
    /**
     * 游戏的头部
     */
    private View headerView;

    /**
     * Set by setEntityGameDetailBean and read in loadData, where a null value would throw on the
     * first field access.
     */
    private GameInfoBean gameDetailBean;
    /**
     * 触摸到的是不是截图区域
     */
    boolean screenShotTouched;

    //游戏相关推荐
    private GameDetailRecommendLayout gameDetailRecommendLayout;
    //相关游戏列表
    private List gameRecommendList;

    @Override
    protected int clearHandler() {
        return 0;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new SimpleListAdapter(mContext, getDataList());
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // 添加头部
        headerView = ViewUtil.inflateView(mContext, R.layout.activity_game_detail_header);
        listView.addHeaderView(headerView);
        // Each layout is looked up by id inside the header just inflated; findViewById gives null
        // if an id is absent there.
        screenShotLayout = (ScreenShotLayout) headerView.findViewById(R.id.layout_screen_shot);
        recommendLayout = (RecommendLayout) headerView.findViewById(R.id.layout_recommend);
        introLayout = (IntroLayout) headerView.findViewById(R.id.layout_intro);
        deviceAdapterLayout = (DeviceAdapterLayout) headerView.findViewById(R.id.layout_adapter_info);
        gameDetailRecommendLayout = (GameDetailRecommendLayout) headerView.findViewById(R.id.activity_game_detail_recommend);
    }


    @Override
    public boolean isPointInside(Rect vg, Point point) {
        // 如果存在截图区域，就以截图区域的判断结果为准
        if (screenShotLayout != null) {
            // Once the strip exists, its answer replaces the default test entirely, and the flag
            // keeps that answer for isListViewAtTop.
            screenShotTouched = screenShotLayout.isPointInside(vg, point);
            return screenShotTouched;
        }
        screenShotTouched = false;
        return super.isPointInside(vg, point);
    }

    @Override
    public boolean isListViewAtTop() {
        // 先判断截图区域是否存在且是否滚动到了最左边
        if (screenShotTouched && screenShotLayout != null) {
            // Example: for a touch on a strip scrolled part way, this returns false, so the list
            // does not count as at top until the strip is back at its start.
            return screenShotLayout.isScrolledToStart();
        }
        return super.isListViewAtTop();
    }


    @Override
    protected void releaseHoverResources() {
        // With screenShotLayout null, isPointInside falls back to the default test and clears
        // screenShotTouched.
        deviceAdapterLayout = null;
        gameDetailBean = null;
        screenShotLayout = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        screenShotLayout.setScreenShots(getString(R.string.text_screen_shot), gameDetailBean.screenshots);
        recommendLayout.setRecommendStr(gameDetailBean.summary);
        introLayout.setIntro(gameDetailBean.detailDescription);
        deviceAdapterLayout.setEntityGameDetailBean(gameDetailBean);
        //相关推荐布局
        gameDetailRecommendLayout.setEntityGameItemBeans(gameRecommendList);
    }

    public void setEntityGameDetailBean(GameInfoBean gameDetailBean) {
        this.gameDetailBean = gameDetailBean;
    }

    public void setGameRecommendList(List gameRecommendList) {
        this.gameRecommendList = gameRecommendList;
    }
}
