/*
 * Adds a custom title, a count and a selection flag to AppInfoBean.
 */
package com.garnorio.m25258.bean;

public class RelatedVideoBean extends AppInfoBean{

    /**
     * 自定义title
     */
    public String title;

    public int count;

    public boolean selected;

}
