/*
 * Header of the user-center screen showing the avatar, the nickname and login/register entries,
 * with avatar and nickname editing. After inflation, initViews wires the click listeners, fills
 * the header through refreshUserInfo and subscribes to login and user-info updates; release undoes
 * those subscriptions, dismisses dialogs and clears the handler. The host forwards activity
 * results to handleActivityResult. Camera or gallery images go to the crop screen. The cropped
 * file is polled through retryUpload until it has content, then uploadAvatar starts an
 * IconUploader whose callback updates the header through handler.
 */
package com.garnorio.m25258.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.pelrorel.widget.actionbar.ActionbarTitleLayout;
import com.garnorio.app.R;
import com.garnorio.m25258.community.util.ImageFileUtils;
import com.garnorio.m25258.dialog.NicknameDialog;
import com.garnorio.m25258.dialog.UserIconDialog;
import com.garnorio.m25258.nav.CropRouter;
import com.garnorio.m25258.login.ThirdPartyUser;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.request.upload.IconUploader;
import com.garnorio.m25258.observer.ActionObserver;
import com.garnorio.m25258.observer.LocalDataManager;
import com.garnorio.m25258.observer.LoginObserver;
import com.garnorio.m25258.observer.UserLoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActionbarUserCenterLayout extends ActionbarTitleLayout implements Releasable, ActionObserver {

    // 登录布局
    private View loginLayout;
    // 设置按钮
    private ImageView settingsButton;
    // 用户等级
    private TextView levelView;
    // 头像
    private ImageView avatarView;
    // 昵称
    TextView nameView;
    private UserIconDialog userIconDialog;
    private LoadingDialog loadingDialog;
    // Modify nickname button
    private View modifyNicknameButton;
    /**
     * Created with the field so that the same instance is added in initViews and removed in
     * release.
     */
    private LoginObserver loginObserver = new LoginStateObserver(this);
    NicknameDialog nicknameDialog;
    IconUploader iconUploader;
    /**
     * WeakHandler made in the constructor. Upload callbacks post their UI work to it, and release
     * removes pending messages and sets it to null.
     */
    Handler handler;
    /**
     * Counts the one-second polls of the cropped file. It is reset to 0 before each upload and
     * compared with 10 by RetryUploadRunnable.
     */
    int retryNum;

    public ActionbarUserCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
        ViewBinder.getInstance().register(context, this);
        handler = new WeakHandler(this);
    }

    private void initViews() {
        loginLayout = findViewById(R.id.fragment_user_header_login_layout);
        settingsButton = (ImageView) findViewById(R.id.fragment_user_header_set);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        levelView = (TextView) findViewById(R.id.fragment_user_header_lv);
        avatarView = (ImageView) findViewById(R.id.fragment_user_header_icon);
        nameView = (TextView) findViewById(R.id.fragment_user_header_name);
        avatarView.setOnClickListener(new AvatarClickListener(this));
        findViewById(R.id.fragment_user_header_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.fragment_user_header_regiest).setOnClickListener(new RegisterClickListener(this));
        modifyNicknameButton = findViewById(R.id.fragment_user_header_modify_nickname);
        modifyNicknameButton.setOnClickListener(new NicknameClickListener(this));
        // 初始状态刷新用户信息
        refreshUserInfo();
        // 注册登录的监听
        UserLoginManager.getInstance().addUserLoginObserverAction(loginObserver);
        LocalDataManager.getInstance().addOnUserInfoUpdateAction(this);
    }

    /**
     * Switches the header between two states. With a user, the name and the nickname button show
     * and the login layout hides. Without one, the login layout shows and the avatar falls back to
     * the default drawable. The level view stays hidden in both.
     */
    final void refreshUserInfo() {
        ThirdPartyUser user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            nameView.setText(user.displayName);
            ImageLoaderUtils.displayImage(user.avatar, avatarView, ImageLoaderUtils.buildDisplayOptions(R.drawable.lion_m25258_user_noavatar));
            loginLayout.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            modifyNicknameButton.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            modifyNicknameButton.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.lion_m25258_user_noavatar);
        }
    }

    /**
     * Schedules a RetryUploadRunnable one second later on this view's queue; that runnable calls
     * back here while the file is still empty.
     */
    void retryUpload(File file) {
        postDelayed(new RetryUploadRunnable(this, file), 1000);
    }

    /**
     * Wraps the single path in a list for IconUploader and keeps the uploader so the callback can
     * read the uploaded address.
     */
    final void uploadAvatar(String path) {
        List<String> l = new ArrayList<>();
        l.add(path);
        iconUploader = new IconUploader(getContext(), l, new AvatarUploadCallback(this));
        iconUploader.start();
    }

    final boolean isContextDestroyed() {
        return ViewUtils.isActivityFinishing(getContext());
    }

    @Override
    protected void balanceMargins() {
    }

    /**
     * 处理图片的返回
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request codes are 1 for a camera shot, 2 for a gallery pick
        // and 3 for a cropped image. The crop calls pass 3 and the name "avatar", the same code
        // and file name that case 3 reads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照的结果
                    // 构造文件
                    File imagefFile = ImageFileUtils.createCameraFile(getContext(), "big_avatar");
                    // The camera shot is read from a file named big_avatar. If no file can be
                    // made, a toast is shown and no crop starts.
                    if (imagefFile == null) {
                        ToastUtils.showLongToast(getContext(), R.string.toast_photo_can_not_open);
                    } else {
                        Uri uri = Uri.fromFile(imagefFile);
                        // 需要裁剪
                        CropRouter.startCropActivity(getContext(), uri, 100, 100, 3, "avatar");
                    }
                    break;
                case 2:
                    // 相册
                    Uri dataUri = data.getData();
                    // 需要裁剪
                    CropRouter.startCropActivity(getContext(), dataUri, 100, 100, 3, "avatar");
                    break;
                case 3:
                    // 裁剪后的图片
                    File cropFile = ImageFileUtils.createCameraFile(getContext(), "avatar");
                    // A missing cropped file ends the flow before any loading dialog appears.
                    if (cropFile == null || !cropFile.exists()) {
                        // 没有图片，无事可做
                    } else {
                        // retryNum is reset here so that polls from an earlier upload don't count
                        // toward the limit.
                        retryNum = 0;
                        showLoading(getResources().getString(R.string.dlg_post_user_icon));
                        // 开始上传自己的头像
                        retryUpload(cropFile);
                    }
                    break;
            }
        }
    }

    /**
     * Dismisses any earlier dialog first, so at most one loading dialog is held.
     */
    protected void showLoading(String message) {
        dismissLoading();
        loadingDialog = new LoadingDialog(getContext(), message);
        loadingDialog.show();
    }

    /**
     * Called as the ActionObserver registered with LocalDataManager in initViews. It reads the
     * avatar from UserManager, stores and shows it, then redraws the whole header.
     */
    @Override
    public void onComplete() {
        // New user icon url
        String avatar = UserManager.getInstance().getUserInfo().avatar;
        // Save icon
        saveAvatar(avatar);
        // Refresh user info
        refreshUserInfo();
    }

    /**
     * 保存头像地址
     */
    protected void saveAvatar(String avatar) {
        UserManager.getInstance().setUserIcon(avatar);
        ImageLoaderUtils.displayImage(avatar,
                avatarView,
                ImageLoaderUtils.buildDisplayOptions(R.drawable.lion_m25258_user_noavatar));
    }

    /**
     * Opens a new UserIconDialog after dismissing one left from an earlier tap.
     */
    protected void showLoginDialog() {
        dismissLoginDialog();
        userIconDialog = new UserIconDialog(getContext());
        userIconDialog.show();
    }

    protected void dismissLoginDialog() {
        if (userIconDialog != null) {
            userIconDialog.dismiss();
            userIconDialog = null;
        }
    }

    @Override
    public void release() {
        // Undoes initViews: it dismisses the dialogs, clears pending handler messages and removes
        // both observers registered there.
        if (settingsButton != null) {
            settingsButton.setOnClickListener(null);
            settingsButton = null;
        }
        if (nicknameDialog != null) {
            nicknameDialog.dismiss();
            nicknameDialog = null;
        }
        dismissLoginDialog();
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        avatarView = null;
        UserLoginManager.getInstance().removeUserLoginObserverAction(loginObserver);
        LocalDataManager.getInstance().removeOnUserInfoUpdateAction(this);
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
