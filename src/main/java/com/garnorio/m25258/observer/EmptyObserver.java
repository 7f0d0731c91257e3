package com.garnorio.m25258.observer;

/**
 * 观察者接口
 */
public interface EmptyObserver {
}
