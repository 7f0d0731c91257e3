/*
 * Same lazy, synchronized singleton pattern as the comment registry, but a separate instance, so
 * subject praise listeners never mix with comment ones.
 */
package com.garnorio.m25258.community.parse;

/**
 * 主题点赞监听的注册表（单例）
 */
public class SubjectPraiseActionRegistry extends PraiseActionRegistry {
    private static SubjectPraiseActionRegistry instance;

    private SubjectPraiseActionRegistry() {
    }

    public static synchronized SubjectPraiseActionRegistry getInstance() {
        if (instance == null) {
            instance = new SubjectPraiseActionRegistry();
        }
        return instance;
    }
}
