package com.garnorio.m25258.view;

/**
 * Receives the new index letter each time the touched letter changes.
 */
public interface OnLetterChangedListener {

    /**
     * 当前索引变化回调
     * @param letter 新的字母
     */
    public void onTouchingLetterChanged(String letter);
}
