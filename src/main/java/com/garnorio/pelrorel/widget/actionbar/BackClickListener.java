/*
 * Click handler for the back button that reads the layout's basicAction on every click, so nothing
 * happens before a listener is set or after release() clears it.
 */
package com.garnorio.pelrorel.widget.actionbar;

import android.view.View;

/**
 * 返回按钮的点击处理
 */
class BackClickListener implements View.OnClickListener {

    final ActionbarNormalLayout layout;

    BackClickListener(ActionbarNormalLayout actionbarNormalLayout) {
        this.layout = actionbarNormalLayout;
    }

    @Override
    public void onClick(View arg0) {
        if (layout.basicAction != null) {
            layout.basicAction.onBackClick();
        }
    }
}
