/*
 * Callback contract for reporting a view's new bounds along with its previous size.
 */
package com.garnorio.pelrorel.listener;

public interface LayoutListener {

    void onLayoutChanged(int left, int top, int width, int height, int oldWidth, int oldHeight);
}
