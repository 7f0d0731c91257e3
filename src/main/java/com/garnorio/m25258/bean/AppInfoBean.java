/*
 * Mutable holder describing an app package, with no constructor logic. Callers fill the public
 * fields, and unset ones stay null, 0 or 0L; RelatedVideoBean extends it.
 */
package com.garnorio.m25258.bean;

import android.graphics.drawable.Drawable;

public class AppInfoBean {

    /**
     * 显示名称
     */
    public CharSequence displayName;

    /**
     * APK包名
     */
    public String packageName;

    /**
     * apk的带颜色的logo
     */
    public Drawable icon;

    /**
     * apk下载地址
     */
    public String downloadUrl;

    /**
     * 版本名称
     */
    public String versionName;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 文件大小
     */
    public long fileSize;
}
