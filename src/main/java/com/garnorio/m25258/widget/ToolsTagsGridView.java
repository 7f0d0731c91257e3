/*
 * Category tag grid on TagsGridLayout: setCategoryTagsBeans inflates one item per CategoryBean,
 * labels it with the category name, attaches a ToolsTagClickListener for that bean, appends it and
 * then selects the first tag; getChildId supplies the tag item's view id to the base class.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.tags.TagsGridLayout;
import com.garnorio.m25258.bean.CategoryBean;

import java.util.List;

/**
 * 标签排列控件
 */
public class ToolsTagsGridView extends TagsGridLayout {

    protected OnToolsItemClickListener actionListener;
    private boolean hasItems;

    public ToolsTagsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the base release, then clears this view's own click listener.
     */
    @Override
    public void release() {
        super.release();
        setOnClickListener(null);
    }

    @Override
    protected int getChildId() {
        return R.id.layout_tag_item;
    }

    /**
     * 设置监听
     */
    public void setCateGoryTagsGridViewAction(OnToolsItemClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置标签数据
     */
    public void setCategoryTagsBeans(List tags) {
        // tags must be non-null; hasItems records whether any tag was given.
        hasItems = !tags.isEmpty();

        int count = tags.size();
        // The only assignment happens at i == 0, so selectIndex stays 0 and setSelection(0) runs
        // even for an empty list.
        int selectIndex = 0;
        for (int i = 0; i < count; i++) {
            CategoryBean EntityTagsBean = (CategoryBean) tags.get(i);
            View tagItem = ViewUtil.inflate(getContext(), R.layout.layout_tag_item);
            TextView tagName = (TextView) tagItem.findViewById(R.id.layout_tag_item);
            tagName.setText(EntityTagsBean.categoryName);
            // 添加选中事件
            tagItem.setOnClickListener(new ToolsTagClickListener(this, EntityTagsBean));

            if (i == 0) {
                selectIndex = i;
            }

            addView(tagItem);
        }
        setSelection(selectIndex);
    }

}
