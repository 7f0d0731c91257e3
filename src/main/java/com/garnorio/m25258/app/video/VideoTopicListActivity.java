/*
 * Shows a single VideoHotFragment configured from the launching intent. The "slug" extra becomes
 * its topic slug, "event_id" its event id and "title" the screen title. The activity's own
 * loadData is empty, and loading is started in initFragment instead.
 */
package com.garnorio.m25258.app.video;

import android.content.Context;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.fragment.video.VideoHotFragment;

/**
 * 专题列表
 */
public class VideoTopicListActivity extends BaseTitleFragmentActivity {


	@Override
	protected void initListeners() {

	}

	@Override
	protected void onStateChanged(int i, boolean ret) {

	}

	@Override
	protected void loadData(Context context) {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_framelayout;
	}

	@Override
	protected void initFragment() {
		VideoHotFragment fragment=new VideoHotFragment();
		fragment.setTopicSlug(getIntent().getStringExtra("slug"));
		fragment.setEventId(getIntent().getStringExtra("event_id"));
		// Loading is started before the add transaction is created and committed, so it begins
		// before the fragment is attached.
		fragment.lazyLoadData(this.mContext);
		// 初始化
		this.mFragmentManager.beginTransaction().add(R.id.layout_framelayout, fragment).commit();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initTitle() {
		setTitle(getIntent().getStringExtra("title"));
	}
}
