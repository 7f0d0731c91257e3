/*
 * Opens the topic detail screen with the topic's title and id when a topic's content view in
 * SubjectListAdapter is tapped.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.util.IntentLauncher;

class SubjectItemClickListener implements View.OnClickListener {
    final SubjectListAdapter adapter;
    final Context context;
    final CommunityTopicBean subject;

    SubjectItemClickListener(SubjectListAdapter adapter, Context context, CommunityTopicBean subject) {
        this.adapter = adapter;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        // The section id is read from the adapter at click time, not at bind time, so a later
        // setSectionId call changes where already bound rows lead.
        IntentLauncher.openSubjectDetail(context, subject.title, subject.topicId, adapter.sectionId);
    }

}
