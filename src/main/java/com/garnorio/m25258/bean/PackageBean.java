/*
 * Pairs a package name with its system PackageInfo and an AppUpdateBean; all three start null.
 */
package com.garnorio.m25258.bean;

import android.content.pm.PackageInfo;

public class PackageBean {

    /**
     * 包名
     */
    public String packageName;

    /**
     * 包的信息
     */
    public PackageInfo packageInfo;

    /**
     * 更新信息
     */
    public AppUpdateBean update;

}
