/*
 * Hosts a video detail fragment with download and bookmark action-bar items. initData reads the
 * "title" and "_id" extras, and initFragment creates the fragment for that id. loadData sends a
 * VideoDetailRequest whose VideoDetailCallback stores videoDetail, binds it to playerFragment and
 * then calls loadCollectState. The bookmark item first shows the state cached in CollectionPrefs,
 * and is later set from the server's answer, or to "not bookmarked" when logged out. Back presses
 * and visibility checks ask playerFragment first.
 */
package com.garnorio.m25258.app.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.garnorio.pelrorel.app.base.fragment.BaseDetailActivity;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;
import com.garnorio.app.R;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.fragment.video.VideoDetailFragment;
import com.garnorio.m25258.nav.CollectionPrefs;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.request.user.BookmarkRequest;
import com.garnorio.m25258.request.video.VideoDetailRequest;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.view.attention.MarkMenuItemView;
import com.garnorio.app.widget.game.OnCommentCommitListener;

/**
 * 视频详情界面
 */
public class VideoDetailActivity extends BaseDetailActivity implements OnCommentCommitListener {

	/**
	 * 视频id
	 */
	String videoId;

	/**
	 * 标题
	 */
	String title;
	/**
	 * 收藏按钮
	 */
	MarkMenuItemView attentionView;

	/**
	 * 视频详情
	 */
	VideoDetailBean videoDetail;

	/**
	 * 视频详情Fragment
	 */
	VideoDetailFragment playerFragment;

	/**
	 * 已登录时请求收藏状态，否则显示未收藏
	 */
	final void loadCollectState() {
		// Runs after details load (from VideoDetailCallback). Only a logged-in user triggers a
		// network request, and AttentionCallback then sets the item; a logged-out user sees "not
		// bookmarked" at once.
		if (UserManager.getInstance().isLoggedIn()) {
			new BookmarkRequest(this.mContext, "1", videoId, 3, new AttentionCallback(this)).send();
		} else {
			attentionView.setMarkData(videoId, false, "1");
		}
	}

	@Override
	public int getFragmentContainerId() {
		return R.id.layout_framelayout;
	}

	@Override
	protected void initOtherViews() {

	}

	@Override
	protected void releaseResources() {
		// [1]清理对象
		if (this.playerFragment != null) {
			// After this, playerFragment is null, and the null checks in isVisibleRect and
			// onBackAction send those calls straight to the base class.
			this.playerFragment = null;
		}
		if (videoDetail != null) {
			videoDetail = null;
		}
	}

	@Override
	public void initActionbarMenu() {
		// Base items are built first, then two are appended: a download icon whose id onMenuAction
		// matches, and the bookmark view kept in attentionView for later setMarkData calls.
		super.initActionbarMenu();
		// 包装下载按钮
		ActionbarMenuImageView imageView = (ActionbarMenuImageView) ViewUtil.inflate(mContext, R.layout.layout_actionbar_menu_icon);
		imageView.setImageResource(R.drawable.lion_m25258_home_download);
		imageView.setMenuItemId(R.id.action_menu_download);
		addMenuItem(imageView);

		attentionView = new MarkMenuItemView(this.mContext);
		attentionView.setMenuItemId(R.id.action_menu_collect);
		attentionView.setBackgroundResource(R.drawable.common_transparent_selector);
		// Any non-empty value stored in CollectionPrefs counts as bookmarked; null or empty shows
		// the item unselected until loadCollectState replaces it.
		Boolean isCollect=!TextUtils.isEmpty(CollectionPrefs.isCollected(this.mContext,"1", videoId));
		attentionView.setSelected(isCollect);
		addMenuItem(attentionView);


	}

	@Override
	protected void onStateChanged(int i, boolean ret) {

	}

	/**
	 * 加载视频详情
	 *
	 * @param context
	 */
	@Override
	protected void loadData(Context context) {
		// Success binds the bean to playerFragment and then loads the bookmark state; failure
		// shows the load-failure view.
		VideoDetailRequest request = new VideoDetailRequest(this.mContext, videoId, new VideoDetailCallback(this));
		request.send();
	}

	@Override
	public boolean isVisibleRect(Rect rect, Point point) {

		// A true answer from the fragment is enough; otherwise the base rectangle check decides.
		if (playerFragment != null) {
			if (playerFragment.isVisibleRect(rect, point)) {
				return true;
			}
		}
		return super.isVisibleRect(rect, point);

	}

	@Override
	public boolean onBackAction() {
		// Fragment拦截返回时不关闭界面
		if (playerFragment != null) {
			if (!playerFragment.onBackPressed()) {
				return false;
			}
		}
		// 关闭界面
		return super.onBackAction();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_framelayout;
	}

	@Override
	protected void initFragment() {
		// 初始化
		this.playerFragment = new VideoDetailFragment();
		// The fragment reads the same "_id" extra that initData stores in videoId.
		this.playerFragment.setVideoId(getIntent().getStringExtra("_id"));
		this.mFragmentManager.beginTransaction().add(getFragmentContainerId(), this.playerFragment).commit();
	}

	@Override
	protected void initTitle() {
		setTitle(title);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCommitCommentSuccess(CommentBean commentItemBean) {

	}

	@Override
	public void onMenuAction(int id) {
		super.onMenuAction(id);
		// Ignored until videoDetail has loaded. Because pkg is passed as "", addDownloadTask's
		// package-name check always shows its queued toast.
		if (R.id.action_menu_download == id) {
			// 点击了下载按钮
			if (videoDetail != null) {
				// The title (iconUrl) names the file, as in VideoDownloadLayout. The type "mp4"
				// skips the download-game experience post in addDownloadTask.
				String url = videoDetail.name;
				// 准备下载
				MyApplication.addDownloadTask(videoDetail.iconUrl, "", url,videoDetail.smallCover,DownloadManager.getInstance(this.mContext).getFilePath(this.mContext,videoDetail.iconUrl,"mp4"), videoDetail.description, videoDetail.totalSize,"mp4");
			}
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// 预先获取id
		title = getIntent().getStringExtra("title");
		videoId = getIntent().getStringExtra("_id");
	}

}
