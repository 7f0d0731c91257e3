/*
 * The main screen. Four fragments are added once to the same container with only the home one
 * visible, and a bottom MainTabLayout switches between them by showing and hiding.
 * onFragmentSelected maps a tab index from 0 to 4 onto a fragment, then shows and lazily loads the
 * selected one, and setCurrentFragment also passes the index to the home fragment's own tabs. On
 * start the screen creates a GameDialogController, requests the user profile when logged in, and
 * opens the tab named by the "MainActivity_tab" extra. A back press is first offered to the home
 * fragment; otherwise a second press within 1500 ms is needed to leave.
 */
package com.garnorio.m25258.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.garnorio.pelrorel.app.base.fragment.BaseFragmentActivity;
import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.fragment.CommunityMainFragment;
import com.garnorio.m25258.fragment.ComprehenFragment;
import com.garnorio.m25258.fragment.UserFragment;
import com.garnorio.m25258.fragment.VideoFragment;
import com.garnorio.m25258.nav.GameDialogController;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.listener.FragmentSwitcher;
import com.garnorio.m25258.request.user.UserProfileRequest;
import com.garnorio.m25258.widget.tab.MainTabLayout;

/**
 * 程序主Activity
 */
public class MainActivity extends BaseFragmentActivity implements FragmentSwitcher {
    // 上次点击返回键的时间
    private long lastBackPressTime;

    //初始化器
    private GameDialogController mainInitializer;

    // 底部导航条
    private MainTabLayout tabLayout;

    // 首页综合
    private ComprehenFragment homeFragment;
    // 视频
    private VideoFragment categoryFragment;
    // 社区
    private CommunityMainFragment rankFragment;
    // 个人中心
    private UserFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initFragments() {
        // 先实例化
        homeFragment = new ComprehenFragment();

        categoryFragment = new VideoFragment();

        rankFragment = new CommunityMainFragment();
        mineFragment = new UserFragment();
        // 添加到父容器
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_framelayout, homeFragment);
        fragmentTransaction.add(R.id.layout_framelayout, categoryFragment);
        fragmentTransaction.add(R.id.layout_framelayout, rankFragment);
        fragmentTransaction.add(R.id.layout_framelayout, mineFragment);
        // 默认隐藏
        fragmentTransaction.hide(categoryFragment);
        fragmentTransaction.hide(rankFragment);
        fragmentTransaction.hide(mineFragment);
        // 提交
        fragmentTransaction.commit();
    }

    @Override
    protected void initCustomViews() {
        tabLayout = (MainTabLayout) findViewById(R.id.activity_main_tab);
        tabLayout.setOnMainTabSelectedAction(this);
    }

    @Override
    protected void initData() {
        // Gesture navigation is turned off on the main screen and tab 0 is selected first;
        // onInitFinished may then switch to the tab from the intent.
        setEnableGesture(false);
        setCurrentFragment(0);
    }

    @Override
    protected void onFragmentSelected(int index, boolean isLogin) {
        BaseFragment fragment = null;
        // Five indexes map onto four fragments: 0 and 2 both use homeFragment, 1 is
        // categoryFragment, 3 is rankFragment and 4 is mineFragment. Any other index leaves
        // fragment null, so nothing happens.
        if (index == 0) {
            fragment = homeFragment;
        } else if (index == 1) {
            fragment = categoryFragment;
        } else if (index == 2) {
            fragment = homeFragment;
        } else if (index == 3) {
            fragment = rankFragment;
        } else if (index == 4) {
            fragment = mineFragment;
        }
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The isLogin flag picks between show-and-load and hide, and the tab bar is updated
            // only on show. The commit allows state loss, so a switch after the state has been
            // saved is not an error but may be lost on restore.
            if (isLogin) {
                tabLayout.setSelectedView(index);
                fragmentTransaction.show(fragment);
                // 加载数据
                fragment.lazyLoadData(context);
            } else {
                fragmentTransaction.hide(fragment);
            }
            // 提交
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setCurrentFragment(int index) {
        // homeFragment must be non-null here, so this must not run after releaseReferences. The
        // same index is passed on to the home fragment's own tabs.
        super.setCurrentFragment(index);
        // 同步首页的子tab位置
        homeFragment.setCurrentTab(index);
    }


    @Override
    protected void releaseReferences() {
        // The controller's dialog is dismissed before the reference is dropped so that it does not
        // outlive the activity.
        if (mainInitializer != null) {
            mainInitializer.dismissDialog();
            mainInitializer = null;
        }
        // 引用置空
        if (tabLayout != null) {
            tabLayout.setOnMainTabSelectedAction(null);
            tabLayout = null;
        }
        // 引用置空
        homeFragment = null;
        categoryFragment = null;
        rankFragment = null;
        mineFragment = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        //获取首页在哪一页
        int homePageId = getIntent() != null ? getIntent().getIntExtra("MainActivity_tab", 0) : 0;
        // The tab comes from the "MainActivity_tab" extra and defaults to 0. It is applied after
        // initialization, so it replaces the tab 0 chosen in initData.
        setCurrentFragment(homePageId);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        mainInitializer = new GameDialogController();
        mainInitializer.init(this);
        // The profile request is sent with the application instance and a null listener, so its
        // result is not handled in this class.
        if (UserManager.getInstance().isLoggedIn()) {
            //请求用户信息
            new UserProfileRequest(MyApplication.instance, null).send();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also passed on to the user fragment while it still exists.
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (homeFragment != null && homeFragment.handleBackPressed()) {
            return;
        }
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example, a
        // press at 10000 stores that time and shows the toast. A second press at 11000, 1000 ms
        // later, exits. A second press at 12000 instead, 2000 ms later, shows the toast again and
        // restarts the window.
        long currentBackPressTime = System.currentTimeMillis();
        if (currentBackPressTime - lastBackPressTime > 1500) {
            lastBackPressTime = currentBackPressTime;
            // 提示信息
            ToastUtils.showLongToast(context, R.string.toast_exit_one_more_time);
        } else {
            super.onBackPressed();
        }
    }
}
