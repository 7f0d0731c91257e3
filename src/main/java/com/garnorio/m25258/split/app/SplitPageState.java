/*
 * Holds a page's state for its owning VideoSplitFragment: the index of the shown image and an
 * untyped item list that starts empty.
 */
package com.garnorio.m25258.split.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的状态
 */
public class SplitPageState {

    final VideoSplitFragment owner;
    /**
     * 当前显示哪张图
     */
    int pageIndex;
    /**
     * 当前页面所有单元
     */
    List items;

    /**
     * 页面的状态
     */
    public SplitPageState(VideoSplitFragment videoSplitFragment) {
        this.owner = videoSplitFragment;
        this.items = new ArrayList();
    }
}
