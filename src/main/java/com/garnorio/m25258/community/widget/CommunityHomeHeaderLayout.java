/*
 * Header strip with a horizontally scrolling row of circle tags and an add button. addTag creates
 * a TagItemView once per circle bean and caches it on the bean, so later calls reuse the same
 * view; clearTags empties the row. setTagSelected changes a tag's selection and, when selecting,
 * scrolls so the tag's left neighbour sits at the start. Views are bound in onFinishInflate, and
 * release only drops the action listener.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.m25258.community.view.TagItemView;

/**
 * 社区 HomeFragment 头 View,这个 View 里面包含板块列表,和一个图标
 */
public class CommunityHomeHeaderLayout extends LinearLayout {

    // TagView 的容器
    private ViewGroup tagsContent;
    // 标签板块的 HorizontalScrollView
    private HorizontalScrollView scrollView;
    // 图标
    private ImageView addButton;

    HeaderActionListener actionListener;

    public CommunityHomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定需要用到的控件
     */
    private void bindViews() {
        scrollView = findViewById(CommunityIdRes.fragment_community_tag_scroll);
        tagsContent = findViewById(CommunityIdRes.fragment_community_tags_content_layout);
        addButton = (ImageView) findViewById(CommunityIdRes.fragment_community_tag_add);

        // 添加事件
        addButton.setOnClickListener(new HeaderCircleClickListener(this));

    }


    /**
     * 清空标签列表
     */
    public void clearTags() {
        if (tagsContent != null) {
            tagsContent.removeAllViews();
        }
    }

    /**
     * 根据索引位置设置第几个 View 为选中状态
     */
    public void setTagSelected(int index, boolean arg) {
        if (this.tagsContent == null) {
            return;
        }

        // getChildAt returns null for an index outside the row, so an unknown index skips the
        // selection change.
        View v = this.tagsContent.getChildAt(index);
        if (v != null) {
            v.setSelected(arg);
        }

        // Scrolling happens only when selecting. Index 3 scrolls to the left edge of child 2,
        // leaving one tag visible before the selected one. Index 0 finds no child at -1 and
        // scrolls to the start.
        if (arg) {
            v = this.tagsContent.getChildAt(index - 1);
            if (v != null) {
                this.scrollView.scrollTo(v.getLeft(), 0);
            } else {
                this.scrollView.scrollTo(0, 0);
            }
        }
    }

    public void addTag(CommunityCircleBean tag, int position) {
        // 标签 View 只创建一次
        if (tag.tagView == null) {
            TagItemView itemView = (TagItemView) ViewUtil.inflate(getContext(), CommunityLayoutRes.layout_community_tag_item);
            itemView.setShowFlag(true);
            // 添加名字
            itemView.setText(tag.circleName);
            int dimen = DensityUtils.dipToPx(getContext(),15.0f);
            itemView.setPadding(dimen, 0, dimen, 0);
            // 添加监听
            itemView.setOnClickListener(new HeaderItemClickListener(this,tag));
            tag.tagView = itemView;
        }

        // The position is updated on every add because a cached view can land at a different
        // index.
        tag.tagView.setPosition(position);
        this.tagsContent.addView(tag.tagView);
    }

    /**
     * 将不用的对象引用置空
     */
    public void release() {
        actionListener = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * 提供View操作的统一回调接口
     */
    public void setOnCommunityHomeHeaderLayoutAction(HeaderActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
