/*
 * Extends RecyclerView so that any adapter passed to setAdapter is wrapped in a
 * HeaderFooterAdapter, which shows header and footer containers as extra rows around the content
 * items. Those containers are inflated on first use and handed to the wrapper. A
 * DividerItemDecoration, created with the wrapper once the view is inflated, draws dividers whose
 * sizes are given in dp. Enabling pull inserts a PullHeaderView as the first header and feeds it
 * touch events; its refresh reaches the caller's listener through PullActionForwarder. An optional
 * TouchGate can veto touch handling, and an InvalidateListener can replace invalidate().
 */
package com.pelrorel.reclyer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrorel.reclyer.header.FooterLayout;
import com.pelrorel.reclyer.header.HeaderFooterAdapter;
import com.pelrorel.reclyer.header.HeaderLayout;
import com.pelrorel.reclyer.header.PullHeaderView;
import com.pelrorel.reclyer.header.PullListener;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;

public class CustomRecyclerView extends RecyclerView{

    protected DividerItemDecoration itemDecoration;
    private HeaderLayout headerLayout;
    private FooterLayout footerLayout;
    /**
     * Package-private so GridSpanSizeLookup can ask which positions are headers or footers. It is
     * created in onFinishInflate and set to null by release.
     */
    HeaderFooterAdapter headerAdapter;
    private InvalidateListener customAction;
    private TouchGate touchGate;
    private int dividerWidth;
    private int dividerHeight;
    private boolean enablePull;
    private PullHeaderView pullHeader;
    /**
     * Package-private because PullActionForwarder reads it on every refresh. While it is null, a
     * refresh does nothing.
     */
    PullListener pullAction;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first call inflates the header container, gives it to the wrapping adapter and notifies
     * it. Later calls only add the child. An index of -1, as passed by addHeaderView, appends the
     * view at the end.
     */
    public void insertHeaderView(View headerView, int index) {
        if (headerLayout == null) {
            headerLayout = (HeaderLayout) ViewUtil.inflate(getContext(), LayoutResources.layout_recycle_header);
            headerAdapter.setHeaderLayout(headerLayout);
            headerAdapter.notifyLayoutChanged();
        }
        headerLayout.addView(headerView, index);
    }

    public void addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = (FooterLayout) ViewUtil.inflate(getContext(), LayoutResources.layout_recycle_footer);
            headerAdapter.setFooterLayout(footerLayout);
            headerAdapter.notifyLayoutChanged();
        }
        footerLayout.addView(view);
    }

    public void addHeaderView(View headerView) {
        insertHeaderView(headerView, -1);
    }

    public int getDividerHeight() {
        return this.dividerHeight;
    }

    /**
     * When a listener is set, super.invalidate() is not called, so the listener fully replaces the
     * usual redraw request.
     */
    @Override
    public void invalidate() {
        if (this.customAction != null) {
            this.customAction.onInvalidate();
        } else {
            super.invalidate();
        }
    }

    /**
     * Children are moved only when there is no pull header or its isReset() is true. Otherwise the
     * scroll offset is dropped and the items stay where they are.
     */
    @Override
    public void offsetChildrenVertical(int dy) {
        if (this.pullHeader == null || this.pullHeader.isReset()) {
            super.offsetChildrenVertical(dy);
        }
        return;
    }

    /**
     * The wrapping adapter and the decoration exist only after this runs. setAdapter, the
     * header/footer methods and the divider setters depend on it.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.headerAdapter = new HeaderFooterAdapter();
        this.itemDecoration = new DividerItemDecoration();
        addItemDecoration(this.itemDecoration);
    }

    /**
     * With a gate set, super is consulted only if allowTouch() is true, and the pull header is
     * never updated. Without a gate, the pull header refreshes its enabled state before normal
     * interception.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean allowTouch;
        if (this.touchGate != null) {
            allowTouch = this.touchGate.allowTouch() && super.onInterceptTouchEvent(ev);
        } else {
            if (this.pullHeader != null && this.enablePull) {
                this.pullHeader.updatePullEnabled();
            }
            allowTouch = super.onInterceptTouchEvent(ev);
        }
        return allowTouch;
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Same rule as interception: a refusing gate makes the view consume nothing. Without a gate,
     * the pull header sees each event before RecyclerView scrolls.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean z = true;
        boolean allowTouch;
        if (this.touchGate != null) {
            if (!(this.touchGate.allowTouch() && super.onTouchEvent(event)))
                z = false;
            allowTouch = z;
        } else {
            if (this.pullHeader != null && this.enablePull) {
                this.pullHeader.onRecycleTouchEvent(event);
            }
            allowTouch = super.onTouchEvent(event);
        }
        return allowTouch;
    }

    public void removeFooterView(View view) {
        if (this.footerLayout != null) {
            this.footerLayout.removeView(view);
            if (this.headerAdapter != null) {
                this.headerAdapter.notifyLayoutChanged();
            }
        }
    }

    public void removeHeaderView(View view) {
        if (this.headerLayout != null) {
            this.headerLayout.removeView(view);
            if (this.headerAdapter != null) {
                this.headerAdapter.notifyLayoutChanged();
            }
        }
    }

    /**
     * RecyclerView only ever sees the wrapper, so adapter positions include headers and footers.
     * The full-width span lookup is installed only if a GridLayoutManager is already set when this
     * is called.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.headerAdapter.setContentAdapter(adapter);
        super.setAdapter(headerAdapter);
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        }
    }

    /**
     * The pixel value is stored even when the decoration does not exist yet. However, it is pushed
     * to the decoration only here, not later.
     */
    public void setDividerHeight(float dpHeight) {
        this.dividerHeight =  DensityUtils.dpToPx(getContext(), dpHeight);
        if (this.itemDecoration != null) {
            this.itemDecoration.setDividerHeight(this.dividerHeight);
        }
    }

    public void setDividerWidth(float dpWidth) {
        this.dividerWidth =  DensityUtils.dpToPx(getContext(), dpWidth);
        if (this.itemDecoration != null) {
            this.itemDecoration.setDividerWidth(this.dividerWidth);
        }
    }

    public void setEnablePull(boolean enabled) {
        this.enablePull = enabled;
        if (enabled) {
            if (this.pullHeader == null) {
                // The pull header is created only the first time pull is enabled, and inserted at
                // index 0 whenever it is not attached.
                this.pullHeader = (PullHeaderView) ViewUtil.inflate(getContext(), LayoutResources.layout_recycleview_pull);
                this.pullHeader.setRecyclerView(this);
                this.pullHeader.setOnPullAction(new PullActionForwarder(this));
            }
            if (this.pullHeader.getParent() == null) {
                insertHeaderView(this.pullHeader, 0);
            }
        } else {
            // Disabling only detaches the pull header. The instance is kept, so enabling again
            // reinserts the same view at index 0.
            removeHeaderView(this.pullHeader);
        }
    }

    public void setHorizontalDrawable(Drawable horizontalDrawable) {
        if (this.itemDecoration != null) {
            this.itemDecoration.setHorizontalDrawable(horizontalDrawable);
        }
     }

    public void setOnCustomRecyclerViewAction(InvalidateListener customAction) {
        this.customAction = customAction;
    }

    public void setOnPullAction(PullListener pullAction) {
        this.pullAction = pullAction;
    }

    public void setOnTouchAction(TouchGate touchGate) {
        this.touchGate = touchGate;
    }

    public void setVerticalDrawable(Drawable verticalDrawable) {
        if (this.itemDecoration != null) {
            this.itemDecoration.setVerticalDrawable(verticalDrawable);
        }
    }

    public void stopPullRefresh() {
        if (pullHeader != null) {
            pullHeader.reset();
        }
    }

    /**
     * Release resources
     * <br>Detaches the adapter and clears the header, footer and header adapter
     */
    public void release() {
        // Calls super directly because the override would wrap null into headerAdapter. Afterwards
        // headerAdapter is null, and setAdapter and header/footer additions need it.
        super.setAdapter(null);
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
        }
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            footerLayout = null;
        }
        headerAdapter = null;
    }
}
