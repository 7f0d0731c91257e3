package com.garnorio.m25258.observer;

/**
 * 用于观察用户登录情况的观察者接口，使用者需通过addUserLoginObserverAction和removeUserLoginObserverAction方法注册和注销
 */
public interface LoginObserver {

    /**
     * 登录或注销时调用，参数表示是否为登录
     */
    public abstract void onLoginSuccess(boolean isSuccess);
}
