package com.garnorio.pelrorel.app.base;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.pelrorel.widget.LoadingActionListener;
import com.garnorio.pelrorel.widget.LoadingLayout;
import com.garnorio.pelrorel.widget.actionbar.ActionbarListener;
import com.garnorio.pelrorel.widget.actionbar.ActionbarNormalLayout;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuItem;
import com.pelrorel.translucent.StatusBarUtils;

/**
 * Base of every Activity of the app.
 * <p>
 * onCreate runs the hooks in this order (names joined by "=" are one hook under several names;
 * each hands on to the next, so any of them may be overridden):
 * initWindow; initIntent = initVariables; content view from getLayoutId = getContentViewId =
 * getLayoutRes = getLayoutResId = getContentLayoutId (0: none); initActionbar; loading layout;
 * findViews; initViews = onInitViews = initContentView = initContentViews = initCustomViews =
 * initOtherViews; initFragments = initFragment; initListeners = onInitListeners; initData =
 * setupData = onInitData(Context); initActionbarMenu = initMenu; initTitle; loadData(Context);
 * onInitFinished.
 * <p>
 * The action bar (layout_actionbar_normal) is put above the content by the title variants, and
 * here on the first setTitle or menu call. The loading layout (layout_loading) wraps the content
 * in the variants that load data, and here on the first loading-state call. Every object bound
 * to this Activity in ViewBinder is released in onDestroy.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, ActionbarListener,
        LoadingActionListener, View.OnLayoutChangeListener {

    /**
     * This Activity, under the three names its users read.
     */
    public Context context;
    public Context mContext;
    public FragmentActivity activity;

    protected FragmentManager fragmentManager;
    protected FragmentManager mFragmentManager;

    /**
     * Delivers its messages to handleMessage.
     */
    protected Handler handler;

    private View contentView;
    private ActionbarNormalLayout actionbarLayout;
    protected LoadingLayout loadingLayout;
    private LoadingDialog loadingDialog;

    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;
    private float swipeStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        fragmentManager = getSupportFragmentManager();
        mFragmentManager = fragmentManager;
        handler = new WeakHandler(this);
        StatusBarUtils.setEnable(true);

        initWindow();
        initIntent();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
            contentView = container.getChildAt(0);
            StatusBarUtils.attachActivity(this);
        }
        initActionbar();
        if (hasLoadingLayout()) {
            ensureLoadingLayout();
        }
        findViews();
        initViews();
        onViewsReady();
        initFragments();
        onFragmentsReady();
        initListeners();
        initData();
        // The menus read values set in initData or initFragments (ids, the current ordering).
        initActionbarMenu();
        initTitle();
        loadData(context);
        onInitFinished();
    }

    // ---------------------------------------------------------------- hooks, in call order

    protected void initWindow() {
    }

    protected void initIntent() {
        initVariables();
    }

    protected void initVariables() {
    }

    protected int getLayoutId() {
        return getContentViewId();
    }

    protected int getContentViewId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Title variants put the action bar above the content here.
     */
    protected void initActionbar() {
        if (hasTitleBar()) {
            ensureActionbar();
        }
    }

    public void initActionbarMenu() {
        initMenu();
    }

    public void initMenu() {
    }

    protected void findViews() {
    }

    protected void initViews() {
        onInitViews();
    }

    protected void onInitViews() {
        initContentView();
    }

    protected void initContentView() {
        initContentViews();
    }

    protected void initContentViews() {
        initCustomViews();
    }

    protected void initCustomViews() {
        initOtherViews();
    }

    protected void initOtherViews() {
    }

    /**
     * Runs after the views are found; variants set up their own views here.
     */
    protected void onViewsReady() {
        int scrollViewId = getScrollViewId();
        if (scrollViewId != 0) {
            View scrollView = findViewById(scrollViewId);
            if (scrollView != null) {
                scrollView.addOnLayoutChangeListener(this);
            }
        }
    }

    protected void initFragments() {
        initFragment();
    }

    protected void initFragment() {
    }

    /**
     * Runs after initFragments; the tab variant sets up its tabs here.
     */
    protected void onFragmentsReady() {
    }

    protected void initListeners() {
        onInitListeners();
    }

    protected void onInitListeners() {
    }

    protected void initData() {
        setupData();
    }

    protected void setupData() {
        onInitData(context);
    }

    protected void onInitData(Context context) {
    }

    protected void initTitle() {
    }

    /**
     * Also called when the user retries from the fail view. The default shows the loading state
     * of the loading layout, if there is one.
     */
    protected void loadData(Context context) {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }

    protected void onInitFinished() {
    }

    // ---------------------------------------------------------------- variants

    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean hasLoadingLayout() {
        return false;
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.onPause(this);
    }

    @Override
    protected void onDestroy() {
        onBeforeRelease();
        releaseViews();
        releaseResources();
        onRelease();
        releaseReferences();
        releaseFragment();
        releaseFragments();
        releaseTabViews();
        releaseContentViews();
        ViewBinder.getInstance().release(this);
        HandlerUtils.removeCallbacksAndMessages(handler);
        dismissLoading();
        if (actionbarLayout != null) {
            actionbarLayout.setActionbarBasicAction(null);
        }
        if (loadingLayout != null) {
            loadingLayout.setOnLoadingAction(null);
        }
        super.onDestroy();
    }

    /**
     * Release hooks, each called once from onDestroy, onBeforeRelease first.
     */
    protected void onBeforeRelease() {
    }

    protected void releaseViews() {
    }

    protected void releaseResources() {
    }

    protected void onRelease() {
    }

    protected void releaseReferences() {
    }

    protected void releaseFragment() {
    }

    protected void releaseFragments() {
    }

    protected void releaseTabViews() {
    }

    protected void releaseContentViews() {
    }

    // ---------------------------------------------------------------- handler

    /**
     * Receives the messages sent through sendEmptyMessage and the like.
     */
    protected void handleMessage(Message msg) {
    }

    public void post(Runnable runnable) {
        HandlerUtils.postRunnable(handler, runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        HandlerUtils.postRunnableDelayed(handler, runnable, delay);
    }

    public void sendEmptyMessage(int what) {
        sendEmptyMessageDelayed(what, 0);
    }

    public void sendEmptyMessageDelayed(int what, long delay) {
        HandlerUtils.sendEmptyMessageDelayed(handler, what, delay);
    }

    // ---------------------------------------------------------------- action bar

    private void ensureActionbar() {
        if (actionbarLayout != null || contentView == null) {
            return;
        }
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        View top = container.getChildAt(0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionbarLayout = (ActionbarNormalLayout) LayoutInflater.from(this)
                .inflate(LayoutRes.layout_actionbar_normal, root, false);
        actionbarLayout.setActionbarBasicAction(this);
        container.removeView(top);
        root.addView(actionbarLayout);
        root.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        container.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ensureActionbar();
        if (actionbarLayout != null) {
            actionbarLayout.setTitle(title);
        }
    }

    public void addMenuItem(ActionbarMenuItem... menuItems) {
        ensureActionbar();
        if (actionbarLayout != null) {
            actionbarLayout.addMenuItem(menuItems);
        }
    }

    public void clearMenuItems() {
        if (actionbarLayout != null) {
            actionbarLayout.clearMenuItems();
        }
    }

    public void setActionBarLayoutVisibility(int visibility) {
        if (actionbarLayout != null) {
            actionbarLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onMenuAction(int menuId) {
    }

    @Override
    public void onSearchAction(String keyword) {
    }

    @Override
    public void onClick(View v) {
    }

    // ---------------------------------------------------------------- loading layout

    private void ensureLoadingLayout() {
        if (loadingLayout != null || contentView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        loadingLayout = (LoadingLayout) LayoutInflater.from(this).inflate(LayoutRes.layout_loading, parent, false);
        parent.removeViewAt(index);
        loadingLayout.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(loadingLayout, index, params);
        loadingLayout.setOnLoadingAction(this);
    }

    /**
     * With a loading layout this shows its loading state; without one, the loading dialog.
     */
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        } else {
            showDlgLoading(null);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.hide();
        } else {
            dismissLoading();
        }
    }

    /**
     * Ends a load: dismisses the loading dialog and leaves the content or no-data view shown.
     */
    public void finishLoading() {
        dismissLoading();
    }

    public void showContent() {
        hideLoading();
    }

    public void showContentView() {
        hideLoading();
    }

    public void hideLoadingLayout() {
        hideLoading();
    }

    public void onLoadSuccess() {
        hideLoading();
    }

    /**
     * Shows the fail view; a click on it calls loadData again.
     */
    public void showLoadFail() {
        ensureLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showLoadFail();
        }
    }

    public void showLoadFailLayout() {
        showLoadFail();
    }

    public void onLoadError() {
        showLoadFail();
    }

    public void showNoData(String text) {
        ensureLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showNodata(text);
        }
    }

    /**
     * A click on the fail view: shows the loading state again, then reloads.
     */
    @Override
    public void onRetry() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        loadData(context);
    }

    // ---------------------------------------------------------------- loading dialog

    public void showDlgLoading(String message) {
        dismissLoading();
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this, message);
            loadingDialog.show();
        }
    }

    public void showLoadingDialog() {
        showDlgLoading(null);
    }

    public void showLoadingDialog(String message) {
        showDlgLoading(message);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    // ---------------------------------------------------------------- scroll view layout changes

    /**
     * Id of the view whose layout changes are passed to onLayoutChanged; 0 for none.
     */
    public int getScrollViewId() {
        return getScrollLayoutId();
    }

    public int getScrollLayoutId() {
        return 0;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        onLayoutChanged(left, top, right, bottom, oldLeft, oldBottom);
    }

    public void onLayoutChanged(int left, int top, int right, int bottom, int oldLeft, int oldBottom) {
    }

    public void onRefresh() {
    }

    // ---------------------------------------------------------------- swipe back

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setEnableGesture(boolean enable) {
        setSwipeBackEnable(enable);
    }

    /**
     * Is the touch inside a region that scrolls by itself (so a swipe there is not a swipe back)?
     */
    public boolean handleTouch(Rect rect, Point point) {
        return isTouchInScrollArea(rect, point);
    }

    public boolean isTouchInScrollArea(Rect rect, Point point) {
        return onTouchRegion(rect, point);
    }

    public boolean onTouchRegion(Rect rect, Point point) {
        return isVisibleRect(rect, point);
    }

    public boolean isVisibleRect(Rect rect, Point point) {
        return false;
    }

    /**
     * May a swipe back close the screen now?
     */
    public boolean canClose() {
        return isScrollAtTop();
    }

    public boolean isScrollAtTop() {
        return onBackAction();
    }

    public boolean onBackAction() {
        return true;
    }

    /**
     * A swipe that starts at the left edge and goes a third of the width to the right acts as
     * back, unless swipe back is off or the screen says the touch or the close is its own.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            trackSwipeBack(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackSwipeBack(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = 20 * getResources().getDisplayMetrics().density;
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                swipeStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (swipeStartX >= 0) {
                    float dx = ev.getX() - swipeStartX;
                    float dy = Math.abs(ev.getY() - swipeStartY);
                    int width = getWindow().getDecorView().getWidth();
                    if (dx > width / 3f && dy < dx) {
                        Point point = new Point((int) swipeStartX, (int) swipeStartY);
                        if (!handleTouch(new Rect(), point) && canClose()) {
                            onBackPressed();
                        }
                    }
                }
                swipeStartX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                swipeStartX = -1;
                break;
            default:
                break;
        }
    }
}
