/*
 * Keeps a list of PraiseActionListener objects with no duplicates. Adding skips a listener the
 * list already holds by equals, and removing deletes it if present. The constructor is protected,
 * so only subclasses or the package create instances.
 */
package com.garnorio.m25258.community.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类注册主题/评论点赞监听
 */
public class PraiseActionRegistry {
    /**
     * 点赞动作的监听
     */
    private List listeners = new ArrayList();

    protected PraiseActionRegistry() {
    }

    /**
     * 注册监听器
     *
     * @param listener
     */
    public void addOnPraiseAction(PraiseActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听器
     *
     * @param listener
     */
    public void removeOnPraiseAction(PraiseActionListener listener) {
        listeners.remove(listener);
    }
}
