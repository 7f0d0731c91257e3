/*
 * List page for the recommend tab whose loadData only shows posts handed in by
 * setEntityCommunitySubjectBeans. loadSubjects adds them. Exactly 10 items turn on scroll paging
 * and advance page; for example, 7 items add no scroll listener. allPlates is set when the list
 * view is prepared, and the held list is cleared and dropped on release.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;

import com.pelrorel.reclyer.CustomRecyclerView;

import java.util.List;

public class RecommendSubjectFragment extends SubjectListFragment {

    private List subjectBeans;

    private void loadSubjects() {
        // 加载第一页的数据
        this.addItems(this.subjectBeans);
        // 显示第一页的数据
        if (this.isDataEmpty()) {
            this.showMessage("");
        } else {
            this.hideLoading();
            if (this.getDataCount() == 10) {
                this.addScrollListener();
                this.page++;
            }
            this.notifyDataChanged();
        }

    }

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        this.allPlates = true;
    }

    @Override
    protected void onBeforeRelease() {
        super.onBeforeRelease();
        if (this.subjectBeans != null) {
            this.subjectBeans.clear();
            this.subjectBeans = null;
        }
    }

    @Override
    protected void loadData(Context context) {
        this.loadSubjects();
    }

    public void setEntityCommunitySubjectBeans(List subjectBeans) {
        this.subjectBeans = subjectBeans;
    }
}
