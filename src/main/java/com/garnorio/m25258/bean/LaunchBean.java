package com.garnorio.m25258.bean;

import android.content.Intent;

/**
 * Title row of a list section, built by TitleHolder.createTitleBean.
 */
public class LaunchBean {

    /**
     * 自定义名称: event label logged when "more" is clicked on the home page
     */
    public String label;

    /**
     * Whether the "more" link shows
     */
    public boolean showMore;

    /**
     * Absolute list position of the title row (TitleConcatAdapter)
     */
    public int position;

    /**
     * Drawable id shown left of the title
     */
    public int iconResId;

    /**
     * 标题
     */
    public String title;

    /**
     * Intent started by the "more" link
     */
    public Intent moreIntent;
}
