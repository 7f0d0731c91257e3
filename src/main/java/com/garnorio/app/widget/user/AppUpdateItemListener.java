package com.garnorio.app.widget.user;

import com.garnorio.pelrorel.listener.LayoutListener;
import com.garnorio.m25258.bean.PackageBean;

/**
 * 描述:AppUpdateItemLayout中各种事件的监听器
 */
public interface AppUpdateItemListener extends LayoutListener{

    /**
     * Item按键事件
     */
    void onItemAction(AppUpdateItemLayout button, PackageBean entityPackageBean);
}
