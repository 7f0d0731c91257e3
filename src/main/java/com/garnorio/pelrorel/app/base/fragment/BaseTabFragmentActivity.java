/*
 * Finds the HoverLayout once the views are ready, first by getScrollLayoutId and then by its fixed
 * id, and registers this Activity as its action. The layout can then ask canHandleTouch and
 * canPullDown and report onScrolled. The answers come from the layout's isExpanded and from
 * isCurrentListAtTop, which subclasses override.
 */
package com.garnorio.pelrorel.app.base.fragment;

import android.view.View;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.widget.hover.CustomListViewAction;
import com.garnorio.pelrorel.widget.hover.HoverLayout;
import com.garnorio.pelrorel.widget.hover.HoverLayoutAction;

/**
 * Titled tab Activity whose content loads and sits in a HoverLayout: the header collapses as the
 * lists scroll. The lists take touches only once the header is collapsed, and a pull down opens
 * the header again only while the current list is at its top.
 */
public class BaseTabFragmentActivity extends BaseTitleFragmentActivity implements CustomListViewAction,
        HoverLayoutAction {

    private HoverLayout hoverLayout;

    @Override
    protected boolean hasLoadingLayout() {
        return true;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        View view = findViewById(getScrollLayoutId());
        if (!(view instanceof HoverLayout)) {
            // HoverLayout gives itself a fixed id.
            view = findViewById(IdRes.activity_hover_layout);
        }
        // When neither id gives a HoverLayout, hoverLayout stays null and canHandleTouch always
        // returns true.
        if (view instanceof HoverLayout) {
            hoverLayout = (HoverLayout) view;
            hoverLayout.setHoverLayoutAction(this);
        }
    }

    /**
     * Defaults to false, so canPullDown refuses every pull until a subclass reports the list
     * position.
     */
    public boolean isCurrentListAtTop() {
        return false;
    }

    @Override
    public boolean canHandleTouch() {
        return hoverLayout == null || hoverLayout.isExpanded();
    }

    @Override
    public boolean canPullDown() {
        return isCurrentListAtTop();
    }

    @Override
    public void onScrolled(int scrollX, int scrollY) {
    }

    @Override
    protected void onDestroy() {
        if (hoverLayout != null) {
            // Clears the layout's reference to this Activity before the field is dropped.
            hoverLayout.setHoverLayoutAction(null);
            hoverLayout = null;
        }
        super.onDestroy();
    }
}
