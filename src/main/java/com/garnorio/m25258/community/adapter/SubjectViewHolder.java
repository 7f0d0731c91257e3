/*
 * Holds one topic row and hands binding to its owning SubjectListAdapter. It binds the shared
 * fields first, then pictures or video for the view type fixed at creation, and last sets a row
 * click that opens the topic.
 */
package com.garnorio.m25258.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.community.bean.CommunityTopicBean;

public class SubjectViewHolder extends BaseViewHolder {
    final SubjectListAdapter subjectListAdapter;
    private int viewType;

    public SubjectViewHolder(SubjectListAdapter subjectListAdapter, View itemView, RecyclerView.Adapter adapter, int viewType) {
        super(itemView, adapter);
        this.subjectListAdapter = subjectListAdapter;
        this.viewType = viewType;
    }

    public void setEntityData(CommunityTopicBean topic) {
        super.setEntityData(topic);
        subjectListAdapter.bindItem(getContext(), topic, itemView);

        // Type 0 and unknown types bind no media, matching the text layout getLayoutId picks for
        // them.
        if (1 == viewType) {
            // 加载图片
            subjectListAdapter.bindImages(getContext(), topic, itemView);
        } else if (2 == viewType) {
            // 加载视频
            subjectListAdapter.bindVideo(getContext(), topic, itemView);
        }

        this.itemView.setOnClickListener(new SubjectViewHolderClickListener(this, topic));
    }

    @Override
    public void setEntityData(Object data) {
        // Generic entry point from the base holder; the data must be a CommunityTopicBean or the
        // cast throws.
        setEntityData((CommunityTopicBean) data);
    }
}
