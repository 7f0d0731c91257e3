/*
 * Tracks view creation, loading and release with four flags, so content loads at most once and
 * only after the view exists, and cleanup runs at most once. A lazyLoadData call that arrives
 * before the view is parked and replayed at the end of onViewCreated; once released, no load
 * starts. Back presses, results and swipe-back questions pass through alias chains that end in
 * plain defaults.
 */
package com.garnorio.pelrorel.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.pelrorel.application.BaseApplication;

/**
 * Base of every fragment of the app.
 * <p>
 * Order: onCreate → initHandler; onCreateView → layout (getLayoutId) → initViews(root) →
 * onViewsInitialized(root); onViewCreated → onViewCreated(root) → initData, then a pending
 * lazyLoadData runs. lazyLoadData loads once: loadContent → loadData(context).
 * releaseResources runs once, when the fragment is destroyed.
 * <p>
 * Several hooks carry more than one name; each name hands on to the next, so overriding any of
 * them is seen by callers of the names before it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host Activity once attached; before that, the Context given to lazyLoadData.
     * mContext is the same object.
     */
    public Context context;
    /**
     * The shown code sets both fields together, in onAttach and in lazyLoadData.
     */
    public Context mContext;
    public FragmentActivity activity;

    /**
     * No shown code clears these flags, so a view created a second time does not reload, and
     * loading happens once per instance.
     */
    private boolean viewCreated;
    private boolean loaded;
    private boolean loadPending;
    private boolean released;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
        // Falls back to the attach Context only when getActivity returns null.
        context = activity != null ? activity : ctx;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    protected void initHandler() {
    }

    /**
     * Layout of the fragment; also named getLayoutRes and getLayoutResId.
     */
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return getLayoutResId();
    }

    /**
     * The default 0 means no view, so onCreateView returns null.
     */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Without a view, Android does not call onViewCreated, so initData never runs and a
        // pending lazyLoadData never loads.
        if (layoutId == 0) {
            return null;
        }
        View root = inflater.inflate(layoutId, container, false);
        initViews(root);
        onViewsInitialized(root);
        // A loading layout may now wrap the root; the outermost view is the fragment's view.
        while (root.getParent() instanceof View) {
            // Inflating with attachToRoot false leaves the root without a parent, so the loop
            // climbs only through parents added by initViews or onViewsInitialized.
            root = (View) root.getParent();
        }
        return root;
    }

    protected void initViews(View root) {
        initContentViews(root);
    }

    protected void initContentViews(View root) {
    }

    /**
     * Runs after initViews, whether or not an override of initViews called super.
     */
    protected void onViewsInitialized(View root) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewCreated turns true only after initData, so a lazyLoadData call made from either hook
        // is parked and then runs at once below.
        onViewCreated(view);
        initData();
        viewCreated = true;
        if (loadPending) {
            loadPending = false;
            lazyLoadData(context);
        }
    }

    protected void onViewCreated(View view) {
    }

    protected void initData() {
    }

    /**
     * Loads the content the first time it is called once the view exists. Called earlier, it
     * keeps the Context and loads as soon as the view is created.
     */
    public void lazyLoadData(Context ctx) {
        // An attached fragment keeps its Activity here and ignores ctx.
        if (context == null) {
            context = ctx;
            mContext = ctx;
        }
        if (!viewCreated) {
            loadPending = true;
        } else if (!loaded && !released) {
            // loaded is set before loadContent, so a call made during loading returns at once, and
            // a load that throws is not retried.
            loaded = true;
            loadContent();
        }
    }

    protected void loadContent() {
        loadData(context);
    }

    protected void loadData(Context context) {
    }

    public void refreshData() {
        // Skips every guard, so it loads even before the view exists, after release, or with a
        // null context when the fragment was never attached.
        loadData(context);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Called by the host when this fragment is shown or hidden.
     */
    public void onFragmentShow(boolean isShown) {
        // BaseFragmentActivity.setCurrentFragment calls this; an override must call super to keep
        // these page reports.
        if (isShown) {
            BaseApplication.onPageStart(this);
        } else {
            BaseApplication.onPageEnd(this);
        }
    }

    /**
     * @return true when the fragment used the back press
     */
    public boolean handleBackPressed() {
        return false;
    }

    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    // Swipe-back: is the touch inside a region that scrolls by itself?
    public boolean handleTouch(Rect rect, Point point) {
        // The chain ends in isPointInside, which answers false for every point unless overridden.
        return onTouchRegion(rect, point);
    }

    public boolean onTouchRegion(Rect rect, Point point) {
        return isTouchInScrollArea(rect, point);
    }

    public boolean isTouchInScrollArea(Rect rect, Point point) {
        return isVisibleRect(rect, point);
    }

    public boolean isVisibleRect(Rect rect, Point point) {
        return isPointInside(rect, point);
    }

    public boolean isPointInside(Rect rect, Point point) {
        return false;
    }

    // Swipe-back: may the screen close?
    public boolean canClose() {
        // The chain ends in isAtFirstPage, so closing is allowed by default.
        return isScrollAtTop();
    }

    public boolean isScrollAtTop() {
        return canSlide();
    }

    public boolean canSlide() {
        return isAtFirstPage();
    }

    public boolean isAtFirstPage() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (!released) {
            // released is set first, so releaseResources runs at most once and later lazyLoadData
            // calls never load.
            released = true;
            releaseResources();
        }
        super.onDestroy();
    }

    protected void releaseResources() {
        releaseViews();
        clearReferences();
    }

    protected void releaseViews() {
    }

    protected void clearReferences() {
    }

    /**
     * True once released, or while the host Activity is gone or finishing; callbacks check it
     * before touching views.
     */
    public boolean isReleased() {
        FragmentActivity host = getActivity();
        // Besides the flag, this also counts a missing or finishing host, re-read on every call;
        // isDestroyed and isFinishing return the same test.
        return released || host == null || host.isFinishing();
    }

    public boolean isDestroyed() {
        return isReleased();
    }

    public boolean isFinishing() {
        return isReleased();
    }
}
