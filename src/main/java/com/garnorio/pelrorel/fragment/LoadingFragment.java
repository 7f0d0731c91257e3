/*
 * Wraps a content view with a LoadingLayout and offers show and hide helpers for the loading,
 * error, empty and no-data states. onViewsInitialized inflates the layout and wraps the view whose
 * id comes from the clearHandler chain. With an id of 0 the layout is still inflated, but it wraps
 * nothing and receives no retry listener. onRetry shows loading and calls loadData, and
 * refreshData goes through onRetry. Teardown runs the subclass's releaseViews before clearing the
 * layout's children.
 */
package com.garnorio.pelrorel.fragment;

import android.view.View;

import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.LoadingActionListener;
import com.garnorio.pelrorel.widget.LoadingLayout;

/**
 * add loading and error layout
 */
public abstract class LoadingFragment extends BaseHandlerFragment implements LoadingActionListener {

    @Override
    public void onRetry() {
        showLoading();
        loadData(context);
    }

    @Override
    protected final void onReleaseResources() {
        releaseViews();
        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
    }

    // id of the view that the loading layout wraps; 0 means none
    protected int getLoadingContentId() {
        return 0;
    }

    /**
     * The wrapped view's id under the other names subclasses override; the outermost override
     * wins, and initLoadingLayout reads clearHandler.
     */
    protected int clearHandler() {
        return getContentViewId();
    }

    protected int getContentViewId() {
        return getViewId();
    }

    protected int getViewId() {
        return getPagerId();
    }

    protected int getPagerId() {
        return getLoadingContentId();
    }

    protected abstract void releaseViews();

    protected LoadingLayout loadingLayout;

    protected final void initLoadingLayout(View root, int id) {
        loadingLayout = (LoadingLayout) ViewUtil.inflateView(context, LayoutRes.layout_loading);
        // Ids of 0 or below skip both wrapping and the retry listener. The show and hide helpers
        // check for null, so they are ignored before setup and after release.
        if (id > 0) {
            loadingLayout.wrapViewWithLayout(root, id);
            loadingLayout.setOnLoadingAction(this);
        }
    }

    protected void showError(int drawable, int buttonText, String text, int errorCode) {
        if (loadingLayout != null) {
            loadingLayout.showNodataView(drawable, buttonText, text, errorCode);
        }
    }

    protected void showErrorMessage(String msg, int errorCode) {
        // showError's slots are LoadingLayout.showNodataView's: top padding 0, background and icon
        // kept (-1).
        showError(0, -1, msg, -1);
    }

    public void showLoading() {
        // Shows loading with a top padding of 0.
        showLoadingAt(0);
    }

    protected void showLoadingAt(int paddingTop) {
        if (loadingLayout != null) {
            loadingLayout.showLoadingTop(paddingTop);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.hide();
        }
    }

    /**
     * showEmptyLayout and showLoadFail both end in LoadingLayout.showLoadFail.
     */
    public void showEmptyLayout() {
        if (loadingLayout != null) {
            loadingLayout.showLoadFail();
        }
    }

    public void showLoadFail() {
        showEmptyLayout();
    }

    public void hideLoadingLayout() {
        hideLoading();
    }

    /**
     * showLoadSuccess and hideLoadingLayout are aliases for hideLoading.
     */
    public void showLoadSuccess() {
        hideLoading();
    }

    public void showNoDataLayout(String msg) {
        showMessage(msg);
    }

    /**
     * The loading layout is set up after initViews, even when an override skips super.
     */
    @Override
    protected void onViewsInitialized(View root) {
        super.onViewsInitialized(root);
        initLoadingLayout(root, clearHandler());
    }

    @Override
    public void refreshData() {
        onRetry();
    }

    public void showMessage(String msg) {
        // showMessage and showNoDataLayout both reach showErrorMessage with code -1.
        showErrorMessage(msg, -1);
    }
}
