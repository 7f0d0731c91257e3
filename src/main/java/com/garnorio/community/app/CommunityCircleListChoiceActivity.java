/*
 * List screen for choosing the circle a new post goes into. initIntent reads the current circle
 * id, which createAdapter passes to CircleListAdapter together with the base class's shared item
 * list. loadData sends a MyCirclesRequest for "forum.circle.recommend" with arguments 1 and 20,
 * and results are meant to come back through setCircleList.
 */
package com.garnorio.community.app;

import android.content.Context;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.app.base.BaseListActivity;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.adapter.CircleListAdapter;
import com.garnorio.m25258.community.forum.request.MyCirclesRequest;

import java.util.List;

/**
 * 版块选择页面
 */
public class CommunityCircleListChoiceActivity extends BaseListActivity {

    private String circleId;

    @Override
    protected void initListView() {
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("请选择发帖的模块");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The id is handed to the adapter in createAdapter, so it has to be read before the
        // adapter is built.
        circleId = getIntent().getStringExtra("EXTRA_NAME_CIRCLE_ID");
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CircleListAdapter(this, getItems(), circleId);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        MyCirclesRequest circlesRequest = new MyCirclesRequest(this, "forum.circle.recommend", 1, 20,
                new CircleListCallback(this));
        circlesRequest.send();
    }

    /**
     * 用请求到的圈子替换列表内容并刷新
     */
    void setCircleList(List circles) {
        // Clears and refills the same list instance the adapter was built with, so the adapter
        // sees the new rows; a null result leaves the list empty.
        List items = getItems();
        items.clear();
        if (circles != null) {
            items.addAll(circles);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.activity_community_circle;
    }
}
