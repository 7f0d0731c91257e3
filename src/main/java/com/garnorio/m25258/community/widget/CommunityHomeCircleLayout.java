/*
 * Panel for editing subscribed circles. fillTags splits circle beans into a "my" container and a
 * recommended container, and gives each tag a toggle listener that shares the caller's tags map.
 * The package-visible fields and selectionChanged can be reached by the listener classes in this
 * package, which are built with this layout. hideAndCommit hides the panel, reports whether the
 * selection changed and resets the flag, so each change is reported once. Views are bound in
 * onFinishInflate, so fillTags needs an inflated instance that has not been released.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.bean.CommunityCircleBean;

import java.util.HashMap;
import java.util.List;

/**
 * 标签页面
 */
public class CommunityHomeCircleLayout extends LinearLayout {
    // 剩余区域
    private View remainView;
    // 【我的标签】父容器
    ViewGroup myTagsContent;
    // 【推荐标签】父容器
    ViewGroup recommendContent;
    // 【推荐标签】title
    View recommendTitle;
    private View closeButton;
    private ViewGroup tagsLayout;

    // 标签是否有改动
    boolean selectionChanged;
    // 标签变更回调
    private CircleChangeListener changeListener;

    public CommunityHomeCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定需要用到的控件
     */
    private void bindViews() {
        // 外层容器
        tagsLayout = findViewById(CommunityIdRes.fragment_community_tags_layout);
        // 【我的标签】父容器
        myTagsContent = findViewById(CommunityIdRes.fragment_community_tags_layout_my_content);
        // 【推荐标签】父容器
        recommendContent = findViewById(CommunityIdRes.fragment_community_tags_layout_recommend_content);
        // 【推荐标签】title
        recommendTitle = findViewById(CommunityIdRes.fragment_community_tags_layout_recommend_title);
        closeButton = findViewById(CommunityIdRes.fragment_community_tags_layout_close);

        // 添加点击事件
        tagsLayout.setOnClickListener(new CircleEmptyClickListener(this));
        // The outer container, the close button and the remaining area each get a listener built
        // with this layout; release detaches all three.
        closeButton.setOnClickListener(new CircleRefreshClickListener(this));
        // 添加监听
        remainView = findViewById(CommunityIdRes.fragment_community_tags_remain);
        remainView.setOnClickListener(new CircleRefreshOnceClickListener(this));
    }


    /**
     * 收起View并且提交更改
     */
    final void hideAndCommit() {
        this.setVisibility(View.GONE);
        if (changeListener != null) {
            changeListener.commitCircleChange(selectionChanged);
        }
        // The flag is reset after it is reported, so the next session starts with no pending
        // change.
        selectionChanged = false;

    }

    /**
     * 将不用的对象引用置空
     */
    public void release() {
        changeListener = null;

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (remainView != null) {
            remainView.setOnClickListener(null);
            remainView = null;
        }

        if (myTagsContent != null) {
            myTagsContent.removeAllViews();
            myTagsContent = null;
        }

        if (recommendContent != null) {
            recommendContent.removeAllViews();
            recommendContent = null;
        }
        
        // tagsLayout is cleared last, after the inner containers have already been emptied and
        // dropped.
        if (tagsLayout != null) {
            tagsLayout.setOnClickListener(null);
            tagsLayout.removeAllViews();
            tagsLayout = null;
        }

        recommendTitle = null;
    }

    /**
     * 设置标签
     */
    public void fillTags(List data, HashMap tags) {

        // Both containers are emptied first, so a repeated fillTags replaces the tags rather than
        // appending to them.
        myTagsContent.removeAllViews();
        recommendContent.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            CommunityCircleBean bean = (CommunityCircleBean) data.get(i);
            // The circle with id "recommend" is never shown as a tag.
            if ("recommend".equals(bean.circleId)) {
                continue;
            }
            TextView tv = (TextView) ViewUtil.inflate(getContext(), CommunityLayoutRes.layout_community_tag_item_2);
            tv.setText(bean.circleName);

            // Every toggle listener gets the same tags map plus its own bean; the map is keyed by
            // circle id.
            tv.setOnClickListener(new CircleToggleClickListener(this,tags,bean));

            tv.setBackgroundResource(DrawableResources.common_transparent_selector);
            
            // 如果已经订阅过
            if (tags.containsKey(bean.circleId)) {
                myTagsContent.addView(tv);
            } else {
                recommendContent.addView(tv);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * 提供这个Layout操作的回调监听
     */
    public void setOnCommunityHomeCircleLayoutAction(CircleChangeListener listener) {
        this.changeListener = listener;
    }

}
