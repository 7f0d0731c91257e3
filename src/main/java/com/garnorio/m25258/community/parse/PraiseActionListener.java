package com.garnorio.m25258.community.parse;

/**
 * 点赞监听
 */
public interface PraiseActionListener {
}
