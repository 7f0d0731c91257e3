/*
 * Shows a pull-to-refresh list of forum topics for the section given by requestParams, fetched
 * through TopicListRequest 10 at a time. The first page, sent from loadData or onRefresh, goes to
 * SubjectListCallback, which replaces the items. Reaching the bottom sends the next page to
 * LoadMoreCallback, which appends them. Both callbacks share the package-visible fields: page is
 * the next page to fetch, and a non-null loadMoreRequest means a next-page request is still
 * running. enableAutoLoad must run before the adapter is created and requests are sent, so that
 * each request calls showMyTopics and the adapter is reset.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.m25258.community.adapter.SubjectListAdapter;
import com.garnorio.m25258.community.forum.request.TopicListRequest;

/**
 * 版区帖子列表
 */
public class SubjectListFragment extends RecyclerFragment {

	private String plateName;
	/**
	 * 是否是全部分区
	 */
	protected boolean allPlates = true;
	private boolean autoLoad;
	protected int page = 1;

	/**
	 * 请求参数
	 */
	private String requestParams;

	@Override
	protected BeanListAdapter createAdapter() {
		setHorizontalDrawable(new ColorDrawable(0xfff4f5f7));
		// The divider is 7.5 units high; initRecyclerView pulls the list up by the same 7.5dp.
		setDividerHeight(7.5f);
		SubjectListAdapter fromHomePageAdapter = new SubjectListAdapter();
		fromHomePageAdapter.setHidePlateName(true);
		fromHomePageAdapter.setPlateAll(this.allPlates);
		// 设置请求参数
		fromHomePageAdapter.setSectionId(requestParams);
		// Only takes effect if enableAutoLoad was called before the adapter was created.
		if (autoLoad) {
			fromHomePageAdapter.reset();
		}
		return fromHomePageAdapter;
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is built once and reused on later onCreateView calls. It is first detached
		// from its old parent, because a view that still has a parent cannot be added to a new
		// container.
		if (rootView == null) {
			rootView = super.onCreateView(inflater, container, savedInstanceState);
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	protected void initRecyclerView(CustomRecyclerView recyclerView) {
		super.initRecyclerView(recyclerView);
		recyclerView.setEnablePull(true);
		recyclerView.setPadding(0, -DensityUtils.dpToPx(context, 7.5f), 0, 0);
	}

	@Override
	protected void onScrollToBottom() {
		super.onScrollToBottom();
		// Ignores bottom hits while a next-page request is pending; LoadMoreCallback.onFinish
		// nulls the field again.
		if (loadMoreRequest == null) {
			showFooter(true);
			onDataLoaded();
		}
	}

	@Override
	protected void onDataLoaded() {
		super.onDataLoaded();
		// 下拉加载更多
		loadMoreRequest = new TopicListRequest(context, requestParams, this.page, 10, new LoadMoreCallback(this));
		if (autoLoad) {
			loadMoreRequest.showMyTopics();
		}
		loadMoreRequest.send();
	}

	@Override
	protected void onBeforeRelease() {
		requestParams = null;
		request = null;
		loadMoreRequest = null;
	}

	public void enableAutoLoad() {
		autoLoad = true;
	}

	private TopicListRequest request;

	TopicListRequest loadMoreRequest;

	@Override
	public void onRefresh() {
		// Going back to page 1 makes SubjectListCallback replace the list and restart paging from
		// the start.
		page = 1;
		getSubjectList(context);
	}


	public void getSubjectList(Context context) {
		TopicListRequest listRequest = new TopicListRequest(context, requestParams, page, 10, new SubjectListCallback(this));
		if (autoLoad) {
			listRequest.showMyTopics();
		}
		listRequest.send();
	}

	@Override
	protected void loadData(Context context) {
		getSubjectList(context);
	}

	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}

	public void setRequestParams(String params) {
		this.requestParams = params;
	}
}
