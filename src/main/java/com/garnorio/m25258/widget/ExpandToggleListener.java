/*
 * Click handler that switches a summary TextView between a two-line and an unlimited view. The
 * icon's selected state is the only record of which mode is on.
 */
package com.garnorio.m25258.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 展开全文切换事件监听器
 *
 */

class ExpandToggleListener implements View.OnClickListener {

    final IntroLayout layout;
    final ImageView icon;
    final TextView summary;

    ExpandToggleListener(IntroLayout layout, ImageView icon, TextView summary) {
        this.layout = layout;
        this.icon = icon;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {// 切换摘要文本行数与图标状态
        // The state is flipped first so the check below reads the new value: selected shows
        // Integer.MAX_VALUE lines, unselected goes back to 2 lines.
        icon.setSelected(!icon.isSelected());
        if (icon.isSelected()) {
            summary.setMaxLines(Integer.MAX_VALUE);
        } else {
            summary.setMaxLines(2);
        }
    }
}
