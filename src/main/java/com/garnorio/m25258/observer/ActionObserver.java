/*
 * A single-method callback reporting completion, with no result passed.
 */
package com.garnorio.m25258.observer;

/**
 * 观察者接口
 */
public interface ActionObserver {

    public abstract void onComplete();

}
