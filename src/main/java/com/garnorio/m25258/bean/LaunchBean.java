package com.garnorio.m25258.bean;

import android.content.Intent;

/**
 * Plain holder for an Intent launch with its codes; nothing fills it here.
 */
public class LaunchBean {

    /**
     * 自定义名称
     */
    public String label;

    /**
     * 是否可取消
     */
    public boolean cancelable;

    /**
     * 请求码
     */
    public int requestCode;

    /**
     * 结果码
     */
    public int resultCode;

    /**
     * 包含在Intent中的action
     */
    public String action;

    /**
     * 要启动的Intent
     */
    public Intent intent;
}
