/*
 * Mutable description of one download task. Only autoInstall has an initial value, and it starts
 * true; every other field is null or 0 until set.
 */
package com.garnorio.m25258.bean;

public class DownloadTaskBean {

    /**
     * 描述
     */
    public String description;

    /**
     * 封面
     */
    public String iconUrl;

    /**
     * 文件名
     */
    public String name;

    /**
     * 下载地址
     */
    public String url;

    /**
     * 文件状态
     */
    public String status;

    /**
     * 下载进度
     */
    public int progress;

    /**
     * 文件长度
     */
    public long totalSize;

    /**
     * 下载完毕是否自动安装
     */
    public boolean autoInstall = true;

    /**
     * 应用id
     */
    public String appId;

    /**
     * 文件路径
     */
    public String filePath;

    /**
     * 错误码
     */
    public int errorCode;
}
