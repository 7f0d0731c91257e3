/*
 * Shows a diamond detail page on the scheme-aware web activity and loads its content through
 * NewsDetailRequest using the intent's "id". The page also offers a share menu. initData builds
 * the two share callbacks, GameDiamondDetailCompleteTask as shareUiListener and
 * GameDiamondDetailStartTask as shareRespHandler, before any menu tap. A menu action opens a
 * ShareDialog, and results that come back through onActivityResult are passed with shareUiListener
 * to the QQ login manager. postShareExperience posts the "shareNews" experience event.
 */
package com.garnorio.app.game;

import android.content.Context;
import android.content.Intent;

import com.garnorio.app.R;
import com.garnorio.m25258.app.AppSchemeWebActivity;
import com.garnorio.m25258.dialog.ShareDialog;
import com.garnorio.m25258.login.QqLoginManager;
import com.garnorio.m25258.share.ShareRespHandler;
import com.garnorio.m25258.share.ShareUiListener;
import com.garnorio.app.request.game.NewsDetailRequest;
import com.garnorio.m25258.request.user.ExperienceRequest;
import com.garnorio.app.widget.game.GameDiamondItemLayout;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;

/**
 * 钻石详情页
 */

public class GameDiamondDetailActivity extends AppSchemeWebActivity {

    //钻石条目布局
    GameDiamondItemLayout diamondItemLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_diamond_detail;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // diamondItemLayout is assigned here and stays null until onInitListeners has run.
        diamondItemLayout = (GameDiamondItemLayout) findViewById(R.id.activity_game_diamond_detail_item);
    }


    @Override
    public void initActionbarMenu() {
        super.initActionbarMenu();
        // 分享菜单：onMenuAction 打开分享对话框
        ActionbarMenuImageView shareItem = (ActionbarMenuImageView) ViewUtil.inflate(context, R.layout.layout_actionbar_menu_icon);
        shareItem.setImageResource(android.R.drawable.ic_menu_share);
        addMenuItem(shareItem);
    }

    /**
     * Overridden empty, so any call to loadUrl does nothing and the content comes only from the
     * NewsDetailRequest in loadData.
     */
    @Override
    protected void loadUrl(String url) {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // A missing "id" extra is passed to the request as null.
        String id = getIntent().getStringExtra("id");
        GameDiamondDetailCallback callback = new GameDiamondDetailCallback(this);
        new NewsDetailRequest(this.context, id, callback).send();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both share callbacks must exist before a share can finish, because onActivityResult
        // forwards results to shareUiListener.
        initRequestCallback();
        initUploadListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享返回处理
        if(data != null){
            QqLoginManager.getInstance(this).handleQqResult(data, shareUiListener);
        } else {
            if(shareUiListener != null)
                shareUiListener.onError(null);
        }
    }

    @Override
    protected void releaseFragment() {
        super.releaseFragment();
        // Any open share dialog is dismissed so that it does not outlive the activity.
        hideLoading();
    }

    //分享相关变量
    private ShareDialog loadingDialog;
    /**
     * Both share fields are filled in initData and are null before that.
     */
    ShareRespHandler shareRespHandler;
    ShareUiListener shareUiListener;

    //分享结果处理
    private void initUploadListener() {
        GameDiamondDetailStartTask shareTask = new GameDiamondDetailStartTask(this, this);
        shareRespHandler = shareTask;
    }

    //实例化分享回调
    private void initRequestCallback() {
        GameDiamondDetailCompleteTask completeTask = new GameDiamondDetailCompleteTask(this, context);
        shareUiListener = completeTask;
    }



    /**
     * 分享成功后提交经验
     */
    final void postShareExperience() {
        ExperienceRequest.postExperience("shareNews");
    }

    @Override
    public void onMenuAction(int what) {
        // The menu id is not checked, so every menu action opens the share dialog, not only the
        // share item.
        super.onMenuAction(what);
        showLoading();
    }

    public void showLoading() {
        // Closing any earlier dialog first keeps at most one share dialog open at a time.
        hideLoading();
        loadingDialog = new ShareDialog(context,new GameDiamondShareListener(this));
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
