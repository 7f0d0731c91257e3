/*
 * Lazily creates one registry for comment praise listeners. getInstance is synchronized, so racing
 * first calls still share one object, and the private constructor prevents any other instance.
 */
package com.garnorio.m25258.community.parse;

/**
 * 评论点赞监听的注册表（单例）
 */
public class CommentPraiseActionRegistry extends PraiseActionRegistry {
    private static CommentPraiseActionRegistry instance;

    private CommentPraiseActionRegistry() {
    }

    public static synchronized CommentPraiseActionRegistry getInstance() {
        if (instance == null) {
            instance = new CommentPraiseActionRegistry();
        }
        return instance;
    }
}
