/*
 * Listens to every global layout of the window's decor view and compares the visible display frame
 * with the root height to decide whether the keyboard is open. The listener lives from onCreate to
 * onDestroy, and the last decision is kept so that only changes are reported.
 */
package com.garnorio.pelrorel.app.base.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Titled fragment Activity with text input: onKeyboardChanged reports when the soft keyboard
 * opens or closes, with the height left visible.
 */
public class BaseFormActivity extends BaseTitleFragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private View decorView;
    private boolean keyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (decorView == null) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        // For example, a root height of 1920 gives a threshold of 480; a visible frame 1100 high
        // leaves 820 covered and counts as open, while one 1800 high leaves 120 and counts as
        // closed.
        int visibleHeight = visible.height();
        // The keyboard counts as open when it covers more than a quarter of the screen.
        boolean isVisible = screenHeight > 0 && screenHeight - visibleHeight > screenHeight / 4;
        // keyboardVisible starts false, so a first layout with the keyboard closed reports
        // nothing, and a zero root height always counts as closed.
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible;
            onKeyboardChanged(visibleHeight, isVisible);
        }
    }

    protected void onKeyboardChanged(int visibleHeight, boolean isVisible) {
    }

    @Override
    protected void onDestroy() {
        // Nulling decorView makes any layout callback that still arrives return at once.
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            decorView = null;
        }
        super.onDestroy();
    }
}
