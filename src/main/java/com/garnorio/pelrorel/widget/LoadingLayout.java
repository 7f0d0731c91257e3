/*
 * A FrameLayout that wraps a content view and shows one of three status texts over it: loading,
 * failed or no data. It finds them by id among its own children after inflation. currentView
 * tracks the status being shown. Each show method makes the layout visible, hides the current
 * status, switches to the new one, applies its top padding and shows it with a click listener.
 * Only the fail listener reaches the LoadingActionListener, through onRetry. The wrap methods move
 * an existing view into this layout at index 0, so the status texts, drawn after it, sit on top.
 */
package com.garnorio.pelrorel.widget;

import com.garnorio.app.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.app.IdRes;

/**
 * 用于包裹你希望系统统一加载loading、loadfailed、nodata的布局
 * 
 * 
 */
public class LoadingLayout extends FrameLayout implements Releasable {

    private TextView loadingView;
    private TextView failView;
    private TextView nodataView;

    /**
     * 当前显示的view
     */
    private TextView currentView;

    /**
     * Package-private so LoadFailClickListener can read it at click time; a listener set later
     * still receives retries.
     */
    LoadingActionListener loadingListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this layout with ViewBinder under the given context.
        ViewBinder.getInstance().bind(context, this);
    }

    private void applyTopPadding(int topPadding_) {
        if (currentView != null) {
            // Only the top padding changes, and only when it differs from the current value.
            if (currentView.getPaddingTop() != topPadding_) {
                currentView.setPadding(currentView.getPaddingLeft(), topPadding_, currentView.getPaddingRight(),
                        currentView.getPaddingBottom());
            }
        }
    }

    private void bindViews(View parent) {
        loadingView = (TextView) parent.findViewById(IdRes.loading_layout_loading);
        failView = (TextView) parent.findViewById(IdRes.loading_layout_fail);
        nodataView = (TextView) parent.findViewById(IdRes.loading_layout_nodata);
        // Starting from the loading view means a freshly inflated layout shows loading.
        currentView = loadingView;

        showLoading();
    }

    /**
     * 设置当前显示的文字的visible
     * 
     * @param visible_
     */
    private void setCurrentVisible(boolean visible_) {
        if (currentView != null) {
            // GONE rather than INVISIBLE, so a hidden status takes no space.
            int visible = visible_ ? View.VISIBLE : View.GONE;
            currentView.setVisibility(visible);
        }
    }

    /**
     * 设置背景
     * 
     * @param backgroudResId_
     */
    private void setCurrentBackground(int backgroudResId_) {
        // A negative id skips the change. 0, as passed by showNodataWithIcon, goes to
        // setBackgroundResource and clears the background.
        if (currentView != null && backgroudResId_ >= 0) {
            currentView.setBackgroundResource(backgroudResId_);
        }
    }

    /**
     * 设置当前显示的文字
     * 
     * @param text_
     * @param topIcon_
     */
    private void setCurrentTextAndIcon(String text_, int topIcon_) {
        if (currentView != null) {
            // Empty or null text keeps the view's current text.
            if (!TextUtils.isEmpty(text_)) {
                currentView.setText(text_);
            }
            // A non-negative id replaces all four compound drawables, leaving only the top one, or
            // none for 0. A negative id keeps the current drawables.
            if (topIcon_ >= 0) {
                currentView.setCompoundDrawablesWithIntrinsicBounds(0, topIcon_, 0, 0);
            }
        }
    }

    /**
     * Hides only the current status text; the layout and the wrapped content stay visible.
     */
    public void hide() {
        setCurrentVisible(false);
    }

    /**
     * 显示没有数据的文本状态，并且可以点击
     * 
     * @param topPaddingPx_ padding
     * @param backgroudResId_ 背景,小于0时不设置
     * @param text_ 显示的文本
     * @param topIcon_ 文字上面的小图标，小于0时不设置
     */
    public void showNodataView(int topPaddingPx_, int backgroudResId_, String text_, int topIcon_) {

        setVisibility(VISIBLE);

        // Hiding the old status first keeps two texts from showing at once; without a no-data
        // view, nothing is shown.
        setCurrentVisible(false);
        if (nodataView != null) {
            currentView = nodataView;
            applyTopPadding(topPaddingPx_);
            setCurrentBackground(backgroudResId_);
            setCurrentTextAndIcon(text_, topIcon_);
            setCurrentVisible(true);
            currentView.setOnClickListener(new NoDataClickListener(this));
        }
    }

    /**
     * 替换
     * 
     * @param parent
     * @param id
     */
    public void replaceViewWithLayout(View parent, int id) {
        try {
            View oldView = parent.findViewById(id);
            ViewGroup parentView = (ViewGroup) oldView.getParent();
            // A missing id makes oldView null; the exception that follows is caught and only
            // printed, as is the no-parent one.
            if (parentView == null)
                throw new Exception("the view must has a parent");
            int index = 0;
            for (; index < parentView.getChildCount(); index++) {
                // The layout takes the old view's index and layout params, so it occupies the same
                // slot.
                if (parentView.getChildAt(index).getId() == id) {
                    parentView.removeView(oldView);
                    parentView.addView(this, index, oldView.getLayoutParams());
                    break;
                }
            }
            // The old view moves into this layout only after it has left its former parent, since
            // a view can have only one parent.
            addView(oldView, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNodataWithIcon(String text_, int icon_) {
        // Passes zero top padding, and the 0 background clears any background on the no-data text.
        showNodataView(0, 0, text_, icon_);
    }

    /**
     * 给activity设置layout
     * 
     * @param activity
     */
    public void attachToActivity(Activity activity) {
        // Moves the first child of the activity's content container into this layout and puts the
        // layout in its place. It must run after the activity's content view is set.
        ViewGroup contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        View contentView = contentContainer.getChildAt(0);
        contentContainer.removeView(contentView);
        addView(contentView, 0);
        contentContainer.addView(this);
    }

    public void showLoading() {
        showLoadingTop(0);
    }

    /**
     * 如果旧的有parent，则会替换掉；如果没有parent，则直接添加
     * 
     * @param parent
     * @param id
     */
    public void wrapViewWithLayout(View parent, int id) {
        try {
            View oldView = parent.findViewById(id);
            ViewGroup parentView = (ViewGroup) oldView.getParent();
            if (parentView != null) {
                int index = 0;
                for (; index < parentView.getChildCount(); index++) {
                    if (parentView.getChildAt(index).getId() == id) {
                        parentView.removeView(oldView);
                        parentView.addView(this, index, oldView.getLayoutParams());
                        break;
                    }
                }
                addView(oldView, 0);
            } else {
                // Without a parent, the view is simply added; a missing id again ends in an
                // exception that is caught and printed.
                addView(oldView, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadFail() {
        showLoadFailTop(0);
    }

    @Override
    public void release() {
        // After release, the show methods only make the layout visible, because the status views
        // are null.
        loadingListener = null;
        currentView = null;

        if (loadingView != null) {
            loadingView.setOnClickListener(null);
            loadingView = null;
        }

        if (failView != null) {
            failView.setOnClickListener(null);
            failView = null;
        }

        if (nodataView != null) {
            nodataView.setOnClickListener(null);
            nodataView = null;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews(this);
    }

    public void setOnLoadingAction(LoadingActionListener action_) {
        loadingListener = action_;
    }

    /**
     * 显示加载失败的提示
     * 
     * @param topPaddingPx
     */
    public void showLoadFailTop(int topPaddingPx) {
        setVisibility(VISIBLE);
        setCurrentVisible(false);
        if (failView != null) {
            currentView = failView;
            applyTopPadding(topPaddingPx);
            setCurrentVisible(true);
            // A new listener is created on each call and replaces the previous one.
            currentView.setOnClickListener(new LoadFailClickListener(this));
        }
    }

    /**
     * 显示loading加载字样
     * 
     * @param topPaddingPx
     */
    public void showLoadingTop(int topPaddingPx) {
        setVisibility(VISIBLE);
        setCurrentVisible(false);
        if (loadingView != null) {
            currentView = loadingView;
            applyTopPadding(topPaddingPx);
            setCurrentVisible(true);
            currentView.setOnClickListener(new LoadingTopClickListener(this));
        }
    }

    /**
     * 显示没有数据的文本状态，并且可以点击
     * 
     * @param text_
     */
    public void showNodata(String text_) {
        // -1 keeps the current icons; the padding and background still pass through
        // showNodataWithIcon's zeros.
        showNodataWithIcon(text_, -1);
    }
}
