/*
 * Opens the topic detail screen when a whole topic row is tapped, using the holder's context and
 * the owning adapter's current section id.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.util.IntentLauncher;

class SubjectViewHolderClickListener implements View.OnClickListener {
    final SubjectViewHolder holder;
    final CommunityTopicBean subject;

    SubjectViewHolderClickListener(SubjectViewHolder holer, CommunityTopicBean topic) {
        this.holder = holer;
        this.subject = topic;
    }

    @Override
    public void onClick(View view) {
        // Leads to the same screen as the content view's listener.
        IntentLauncher.openSubjectDetail(holder.getContext(), subject.title, subject.topicId, holder.subjectListAdapter.sectionId);
    }

}
