/*
 * A footer that shows a progress bar and a text, and whose state is driven by
 * applyStateWithClickable. onFinishInflate takes the first TextView and ProgressBar from XML, or
 * builds both when there are no children, and makes the footer its own click listener. Clicks
 * reach the FooterViewAction only while the last applied state allows it. Callers set the action
 * once, then switch between the loading state and message states.
 */
package com.garnorio.pelrorel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of lists and scroll views (root of layout_listview_footerview). It shows a small
 * progress and a text. When the layout gives no children, they are created here.
 */
public class FooterView extends LinearLayout implements View.OnClickListener {

    /**
     * Shown whenever the applied text is empty; also the initial text of the TextView built here.
     */
    private static final String DEFAULT_TEXT = "正在加载更多...";

    private ProgressBar progressBar;
    private TextView textView;
    private FooterViewAction action;
    /**
     * False until applyStateWithClickable sets it, so a freshly inflated footer ignores clicks.
     */
    private boolean clickable;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first TextView and the first ProgressBar are kept; other children are
            // touched only by the visibility loop in showFooterView.
            if (textView == null && child instanceof TextView) {
                textView = (TextView) child;
            } else if (progressBar == null && child instanceof ProgressBar) {
                progressBar = (ProgressBar) child;
            }
        }
        // A footer whose XML children include no TextView or ProgressBar keeps null fields;
        // applyStateWithClickable checks both for null.
        if (getChildCount() == 0) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // Converts 12dp to pixels: at density 2.0 this gives 24px on every side and 12px
            // before the text.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView = new TextView(getContext());
            textView.setText(DEFAULT_TEXT);
            textView.setPadding(padding / 2, 0, 0, 0);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Set after the children are bound, so a click anywhere on the footer goes through
        // onClick.
        setOnClickListener(this);
    }

    /**
     * Shows or hides the footer's content; the footer itself stays in the list.
     */
    public void showFooterView(boolean show) {
        // GONE rather than INVISIBLE, so hidden content takes no space and the footer shrinks to
        // its padding.
        int visibility = show ? VISIBLE : GONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void setFooterViewAction(FooterViewAction action) {
        this.action = action;
    }

    /**
     * Sets visibility and text. An empty text shows the default "loading more" text with the
     * progress; any other text is shown alone. A clickable footer calls the action on click.
     */
    public void applyStateWithClickable(boolean visible, String text, boolean clickable) {
        this.clickable = clickable;
        showFooterView(visible);
        // While hidden, the text and progress keep their old state; the next visible call
        // overwrites both.
        if (visible) {
            // TextUtils.isEmpty treats null and "" the same, and both mean the loading state.
            boolean loading = TextUtils.isEmpty(text);
            if (textView != null) {
                textView.setText(loading ? DEFAULT_TEXT : text);
            }
            if (progressBar != null) {
                progressBar.setVisibility(loading ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Also ignores clicks made before an action is set.
        if (clickable && action != null) {
            action.onFooterClick();
        }
    }
}
