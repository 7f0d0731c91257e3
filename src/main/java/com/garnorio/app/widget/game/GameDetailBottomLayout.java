/*
 * Bottom bar of the game detail page holding the mark view and a share button. Inflation binds the
 * views and creates two result handlers, a ShareUiListener for QQ and a ShareRespHandler for
 * WeChat. A share click opens a ShareDialog whose ShareItemClickListener reads the fields set by
 * setShareData, and a successful share on either path ends in postShareExperience. QQ results must
 * be routed into handleShareResult by the host, and release() tears down the dialog, button
 * listener and handlers.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.app.R;
import com.garnorio.m25258.dialog.ShareDialog;
import com.garnorio.m25258.login.QqLoginManager;
import com.garnorio.m25258.share.ShareRespHandler;
import com.garnorio.m25258.share.ShareUiListener;
import com.garnorio.m25258.request.user.ExperienceRequest;
import com.garnorio.m25258.view.attention.GameDetailMarkView;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 游戏详情页底部布局
 */
public class GameDetailBottomLayout extends LinearLayout implements Releasable {
    private GameDetailMarkView markView;
    private ImageView shareButton;
    private ShareDialog shareDialog;
    /*分享的数据*/
    String shareTitle;
    String shareContent;
    String shareUrl;
    /*callback*/
    ShareUiListener shareCallback;
    ShareRespHandler shareListener;

    public GameDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    final void showShareDialog() {
        // Closing any earlier dialog first keeps at most one ShareDialog open and referenced.
        dismissShareDialog();
        shareDialog = new ShareDialog(getContext(), new ShareItemClickListener(this));
        shareDialog.show();
    }

    private void initViews(View v) {
        markView = (GameDetailMarkView) v.findViewById(R.id.activity_game_detail_bottom_layout_mark);
        shareButton = (ImageView) v.findViewById(R.id.activity_game_detail_bottom_layout_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(new DetailShareClickListener(this));
        }
    }

    /**
     * 销毁分享对话框
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 初始化分享相关的回调
     */
    private void initShareCallback() {
        shareCallback = new DetailShareCallback(this, getContext());
    }

    /**
     * 初始化分享结果侦听器
     */
    private void initShareListener() {
        shareListener = new DetailShareListener(this, getContext());
    }

    /**
     * 分享完成获得经验
     */
    final void postShareExperience() {
        ExperienceRequest.postExperience("shareGame");
    }

    /**
     * QQ分享时处理结果
     */
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // A non-null result goes to the QQ manager together with shareCallback, whose
            // onComplete posts the experience.
            QqLoginManager.getInstance(getContext()).handleQqResult(data, shareCallback);
        } else {
            // A missing result is reported as an error; after release() shareCallback is null and
            // nothing is reported.
            if (shareCallback != null)
                shareCallback.onError(null);
        }
    }

    public void setShareData(String title, String content, String url) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
    }

    /**
     * 设置数据
     */
    public void setMarkData(String id, boolean isMarked, String type) {
        markView.setMarkData(id, isMarked, type);
    }

    @Override
    public void release() {
        dismissShareDialog();
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }
        markView = null;

        shareCallback = null;
        shareListener = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handlers are created once here, so every later share reuses the same two objects.
        initViews(this);
        initShareCallback();
        initShareListener();
    }
}
