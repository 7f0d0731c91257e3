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

    protected abstract void releaseViews();

    protected LoadingLayout loadingLayout;

    /**
     * The loading layout is always inflated. With id 0 it wraps nothing and retry is not wired to
     * this fragment.
     */
    protected final void initLoadingLayout(View root, int id) {
        loadingLayout = (LoadingLayout) ViewUtil.inflateView(context, LayoutRes.layout_loading);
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
        // Passes -1 for the drawable, the button text and the error code.
        showError(-1, -1, msg, -1);
    }

    protected void showLoading() {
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

    public void showEmptyLayout() {
        if (loadingLayout != null) {
            loadingLayout.showLoadFail();
        }
    }

    @Override
    protected void initViews(View root) {
        // The loading layout is set up only after super.initViews has run.
        super.initViews(root);
        initLoadingLayout(root, getLoadingContentId());
    }

    public void showMessage(String msg) {
        showErrorMessage(msg, -1);
    }
}
