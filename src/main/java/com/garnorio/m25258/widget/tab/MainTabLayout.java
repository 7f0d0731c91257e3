/*
 * Bottom tab bar of the main screen: five tab views whose clicks become an index handed to a
 * FragmentSwitcher. initViews runs from onFinishInflate and tags the tabs 0 to 4, and onClick
 * reads that tag back. A click does not move the highlight itself; setSelectedView does that by
 * child position, in a separate call.
 */
package com.garnorio.m25258.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.m25258.listener.FragmentSwitcher;

/**
 * 主界面 的 底部tab 对应的切换页面
 */
public class MainTabLayout extends LinearLayout implements View.OnClickListener, Releasable {

    /**
     * 精选
     */
    private View choicenessTab;
    /**
     * 视频
     */
    private View videoTab;
    /**
     * 游戏
     */
    private View gameTab;
    /**
     * 论坛
     */
    private View communityTab;
    /**
     * 我的
     */
    private View meTab;


    /**
     * 当前选中的view
     */
    private View selectedTab;
    /**
     * 点击tab触发的事件
     */
    private FragmentSwitcher selectedAction;

    public MainTabLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 精选
        choicenessTab = findViewById(R.id.activity_main_tab_choiceness);
        // 视频
        videoTab = findViewById(R.id.activity_main_tab_video);
        // 游戏
        gameTab = findViewById(R.id.activity_main_tab_game);
        // 论坛
        communityTab = findViewById(R.id.activity_main_tab_community);
        // 我的
        meTab = findViewById(R.id.activity_main_tab_me);

        // The tabs are used without null checks, so the inflated layout must contain all five ids.
        choicenessTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        meTab.setOnClickListener(this);

        // Each tag is the index given to FragmentSwitcher; for example, gameTab's 2 becomes
        // setCurrentFragment(2).
        choicenessTab.setTag(0);
        videoTab.setTag(1);
        gameTab.setTag(2);
        communityTab.setTag(3);
        meTab.setTag(4);

        // 初始值
        selectedTab = choicenessTab;
    }

    /**
     * Drops the switcher first, then releases each tab's click handling and all view references.
     */
    @Override
    public void release() {
        // 点击tab触发的事件
        selectedAction = null;
        // 精选
        ViewUtil.releaseClick(choicenessTab);
        // 视频
        ViewUtil.releaseClick(videoTab);
        ViewUtil.releaseClick(gameTab);
        // 论坛
        ViewUtil.releaseClick(communityTab);
        // 我的
        ViewUtil.releaseClick(meTab);
        // 精选
        choicenessTab = null;
        // 视频
        videoTab = null;
        gameTab = null;
        // 论坛
        communityTab = null;
        // 我的
        meTab = null;

        // 当前选中的view
        selectedTab = null;
    }

    @Override
    public void onClick(View v) {
        // A missing tag throws NullPointerException and a non-numeric one throws
        // NumberFormatException. The catch drops either, so such a click does nothing. Without a
        // switcher set, a valid click is ignored as well.
        try {
            int index = Integer.parseInt(v.getTag().toString());
            if (selectedAction != null) {
                selectedAction.setCurrentFragment(index);
            }
        } catch (Exception e) {
            // 抛出异常就无视
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    /**
     * 设置切换Activity对应的切换器
     *
     * @param selectedAction
     */
    public void setOnMainTabSelectedAction(FragmentSwitcher selectedAction) {
        this.selectedAction = selectedAction;
    }

    /**
     * 设置当前选中了第几项
     *
     * @param index
     */
    public void setSelectedView(int index) {
        // Uses child position, not the tag, so it matches onClick's index only while the tabs are
        // direct children in 0 to 4 order. An out-of-range index gives null and changes nothing.
        View view = getChildAt(index);
        if (view != null) {
            // 取消上次选择
            if (!view.equals(selectedTab)) {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                }
            }

            // 选中当前项
            selectedTab = view;
            selectedTab.setSelected(true);
        }
    }
}
