/*
 * Community home screen that shows one pager page and header tag per followed circle, plus a
 * recommend page. loadData picks a request chain from the tab field. A logged-in user's followed
 * circles arrive in MyCirclesCallback, which fills userCircleMap. The full list, when circles is
 * still empty, arrives in AllCirclesCallback, which fills circles and their page fragments;
 * recommended posts then arrive in RecommendCirclesCallback. applyCircles joins the two
 * collections into tags and pages and runs again after login changes or tag edits. Both
 * collections exist only between onViewCreated and releaseFragments.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.m25258.observer.LoginObserver;
import com.garnorio.m25258.observer.UserLoginManager;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.adapter.FragmentListPagerAdapter;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.m25258.community.forum.request.AddCircleRequest;
import com.garnorio.m25258.community.forum.request.MyCirclesRequest;
import com.garnorio.m25258.community.forum.request.TopicListRequest;
import com.garnorio.m25258.community.widget.CircleChangeListener;
import com.garnorio.m25258.community.widget.CommunityHomeCircleLayout;
import com.garnorio.m25258.community.widget.CommunityHomeHeaderLayout;
import com.garnorio.m25258.community.widget.HeaderActionListener;
import com.garnorio.m25258.login.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 游戏圈主Fragment
 */
public class CommunityHomeFragment extends ViewPagerFragment implements CircleChangeListener,
        HeaderActionListener, LoginObserver {

    private CommunityHomeHeaderLayout headerLayout;
    private CommunityHomeCircleLayout circleLayout;
    /**
     * Every circle known to the screen, followed or not. Each entry's detail holds its page
     * fragment and its tagView holds its header tag.
     */
    List circles;
    /**
     * Followed circles keyed by circleId, in insertion order. A circle in circles gets a page only
     * if its id is present here.
     */
    LinkedHashMap userCircleMap;

    /**
     * Circle with id "recommend", built in initHandler; the callbacks add it to both collections
     * so the recommend page is included.
     */
    CommunityCircleBean recommendCircle;
    /**
     * Chooses which request loadData sends; it starts at IDE, AllCirclesCallback sets ALLCIRCLE
     * and RecommendCirclesCallback sets RECOMMEND.
     */
    CommunityTab tab = CommunityTab.IDE;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_community;
    }

    @Override
    protected int getViewId() {
        return CommunityIdRes.fragment_community;
    }

    @Override
    public FragmentManager getChildManager() {
        return this.getChildFragmentManager();
    }

    @Override
    public boolean handleBackPressed() {
        boolean b;
        // Back first closes the circle picker when it is showing and consumes the event; otherwise
        // the base class handles it.
        if (this.circleLayout != null && this.circleLayout.getVisibility() == View.VISIBLE) {
            this.circleLayout.setVisibility(View.GONE);
            b = true;
        } else {
            b = super.handleBackPressed();
        }
        return b;
    }

    @Override
    protected void initHandler() {
        super.initHandler();

        // 推荐标签
        this.recommendCircle = new CommunityCircleBean();
        this.recommendCircle.circleName = "推荐";
        this.recommendCircle.circleId = "recommend";
    }

    @Override
    public void initFragments() {

    }

    @Override
    public PagerAdapter createAdapter(FragmentManager fragmentManager, List fragments) {
        return new FragmentListPagerAdapter(fragmentManager, fragments);
    }

    @Override
    public void setFragmentActive(int index, boolean active) {
        // The header tag mirrors the pager selection. Every page except index 0 is asked to
        // lazyLoadData when it becomes active.
        this.headerLayout.setTagSelected(index, active);
        if (active) {
            BaseFragment fragment = (BaseFragment) getCurrentFragment();
            if (index != 0) {
                fragment.lazyLoadData(this.context);
            }
        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        this.circles = new ArrayList();
        this.userCircleMap = new LinkedHashMap();

        this.headerLayout = (CommunityHomeHeaderLayout) rootView.findViewById(CommunityIdRes.fragment_community_header_layout);
        this.headerLayout.setOnCommunityHomeHeaderLayoutAction(this);
        this.circleLayout = (CommunityHomeCircleLayout) rootView.findViewById(CommunityIdRes.fragment_community_tags_layout);
        this.circleLayout.setOnCommunityHomeCircleLayoutAction(this);
        // Registers for login events; releaseFragments unregisters, so the two calls must stay
        // paired.
        UserLoginManager.getInstance().addUserLoginObserverAction(this);
    }

    @Override
    protected void releaseFragments() {
        // Listeners are detached and both collections cleared and nulled; the callbacks check
        // isReleased before touching them.
        UserLoginManager.getInstance().removeUserLoginObserverAction(this);
        if (this.headerLayout != null) {
            this.headerLayout.setOnCommunityHomeHeaderLayoutAction(null);
            this.headerLayout.release();
            this.headerLayout = null;
        }

        if (this.circleLayout != null) {
            this.circleLayout.setOnCommunityHomeCircleLayoutAction(null);
            this.circleLayout.release();
            this.circleLayout = null;
        }

        if (this.circles != null) {
            this.circles.clear();
            this.circles = null;
        }

        if (this.userCircleMap != null) {
            this.userCircleMap.clear();
            this.userCircleMap = null;
        }
    }

    private void loadMyCircles() {
        // 重新加载用户圈子信息数据
        MyCirclesRequest circlesRequest = new MyCirclesRequest(this.getContext(), "forum.my.circles", 1, 20, new MyCirclesCallback(this));
        circlesRequest.send();
    }

    @Override
    public void commitCircleChange(boolean changeDb) {
        // Old pages are cleared and the adapter notified before applyCircles adds the new set.
        // changeDb reaches applyCircles as commitChange, which decides whether the server is told.
        // The tab is then selected after a 100 ms delay by SelectTabRunnable.
        clearFragments();
        notifyAdapterChanged();
        applyCircles(changeDb);
        postDelayed(new SelectTabRunnable(this), 100);
    }

    final void loadCircleRecommend() {
        // 加载全部圈子
        MyCirclesRequest circlesRequest = new MyCirclesRequest(this.getContext(), "forum.circle.recommend", 1, 20, new AllCirclesCallback(this));
        circlesRequest.send();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // A logged-in user on IDE fetches followed circles, while a guest on IDE is handled as
        // MYCIRCLE: fetch all circles when none are loaded, otherwise re-render. RECOMMEND
        // refetches followed circles only when logged in.
        switch (tab) {
            case IDE:
                if (UserManager.getInstance().isLoggedIn()) {
                    loadMyCircles();
                    break;
                }
                // 未登录时按MYCIRCLE处理
            case MYCIRCLE:
                if (circles == null || circles.isEmpty()) {
                    loadCircleRecommend();
                } else {
                    applyCircles(false);
                }
                break;
            case ALLCIRCLE:
                loadAllCircles();
                break;
            case RECOMMEND:
                if (UserManager.getInstance().isLoggedIn()) {
                    loadMyCircles();
                }
                break;
            default:
                break;
        }
    }

    final void loadAllCircles() {
        // 加载全部帖子推荐数据
        TopicListRequest request = new TopicListRequest(this.context, "recommend", 0, 10, new RecommendCirclesCallback(this));
        request.send();
    }

    @Override
    public void onLoginSuccess(boolean logChange) {
        // The followed set is reset to just the recommend circle and all pages are cleared. If the
        // login really changed, followed circles are fetched again. Otherwise the existing circles
        // are re-rendered against this reduced map, which leaves only the recommend page.
        userCircleMap.clear();
        userCircleMap.put(recommendCircle.circleId, recommendCircle);
        clearFragments();
        notifyAdapterChanged();
        if (logChange) {
            loadMyCircles();
        } else {
            this.applyCircles(false);
        }
    }

    @Override
    public void showCircleLayout(int visibility) {
        circleLayout.setVisibility(visibility);
    }

    /**
     * 圈子或推荐数据到了：结束加载状态，并按当前页数重设预加载页数
     */
    final void refreshTabs() {
        hideLoading();
        if (getFragmentCount() > 0) {
            updateOffscreenLimit();
        }
    }

    void applyCircles(boolean commitChange) {
        refreshTabs();

        // Collects followed ids other than recommend as a comma list with a trailing comma. For
        // example, followed circles 12 and 30 plus recommend give "12,30,". It is sent only when
        // commitChange is true and the user is logged in.
        StringBuffer sb = new StringBuffer();
        // 要选中的索引位置
        int selectIndex = 0;
        // 循环的索引
        int index = 0;

        headerLayout.clearTags();
        // 重新填充New Tags数据
        Log.i("TAG", "mUserCircleMap:" + userCircleMap.toString());
        // The picker is filled before the sort below, so it receives circles in their current
        // order.
        circleLayout.fillTags(circles, userCircleMap);
        // 圈子排序
        Collections.sort(circles, new CircleOrderComparator(this));
        // 填充圈子Tag
        for (int i = 0; i < circles.size(); i++) {
            CommunityCircleBean userCircle;
            CommunityCircleBean circle = (CommunityCircleBean) circles.get(i);
            // The followed entry may be a different object from the list entry, so it takes over
            // the list entry's page fragment and tag view.
            userCircle = (CommunityCircleBean) userCircleMap.get(circle.circleId);
            if (userCircle != null) {
                // 用户标签
                if (!"recommend".equals(userCircle.circleId)) {
                    sb.append(userCircle.circleId);
                    sb.append(",");
                }

                userCircle.detail = circle.detail;
                userCircle.tagView = circle.tagView;

                addFragment(userCircle.detail);
                headerLayout.addTag(userCircle, index);
                // 设置未选中状态
                userCircle.tagView.setSelected(false);
                // Writes the followed entry's tag view back so both beans refer to the same tag
                // after addTag.
                circle.tagView = userCircle.tagView;
                // 这里来检查一下要选中的索引位置
                if (userCircle.equals(CommunityCircleBean.instance)) {
                    // index counts only followed circles, so it matches the page position. For
                    // example, if list entries 0 and 2 are followed and entry 2 equals instance,
                    // selectIndex is 1.
                    selectIndex = index;
                }
                index++;
            } else {
                // Unfollowed circles get updateTime 0, so the ascending sort in the next
                // applyCircles places them before any circle with a larger time.
                circle.updateTime = 0L;
            }
        }
        notifyAdapterChanged();

        //设置最终选中的索引位置
        setCurrentFragment(selectIndex);

        // 这里来给服务器推送当前圈用户选择结果
        if (commitChange && UserManager.getInstance().isLoggedIn()) {
            AddCircleRequest addCircleRequest = new AddCircleRequest(this.getContext(), sb.toString(), null);
            addCircleRequest.send();
        }
    }
}
