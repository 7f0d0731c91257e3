/*
 * Callback that receives the CategoryBean of a clicked tools tag.
 */
package com.garnorio.m25258.widget;

import com.garnorio.m25258.bean.CategoryBean;

/**
 * 点击事件回调接口
 */

public interface OnToolsItemClickListener {

    public void onItemClick(CategoryBean tag);
}
