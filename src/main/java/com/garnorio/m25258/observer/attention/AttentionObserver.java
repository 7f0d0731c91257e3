package com.garnorio.m25258.observer.attention;

/**
 * Receives the id of an item whose follow was cancelled or succeeded.
 */
public interface AttentionObserver {

    public abstract void onAttentionCancel(String s);

    public abstract void onAttentionSuccess(String s);
}
