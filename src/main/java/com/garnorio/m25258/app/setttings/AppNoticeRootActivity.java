/*
 * Runs a two-step root install prompt with no layout of its own. initData builds the title from
 * the intent's name extra and shows a notice dialog only on a rooted device; otherwise the
 * activity finishes at once. The notice dialog's sure button opens a NoticeRootDialog and starts a
 * countdown that ticks once a second through handleMessage, refreshing the dialog text until the
 * count reaches zero and then dismissing it. Dismissing the root dialog finishes the activity, and
 * onRelease reports the notice as closed to NoticeManager.
 */
package com.garnorio.m25258.app.setttings;

import android.os.Message;
import android.text.TextUtils;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.root.RootHelper;
import com.garnorio.app.R;
import com.garnorio.m25258.dialog.NoticeDialog;
import com.garnorio.m25258.dialog.NoticeRootCallback;
import com.garnorio.m25258.dialog.NoticeRootDialog;
import com.garnorio.m25258.notice.NoticeManager;

/**
 * @from 提示开启root
 */
public class AppNoticeRootActivity extends BaseActivity implements NoticeRootCallback{

    // 提示内容
    private String appName;

    private NoticeDialog noticeDialog;

    private NoticeRootDialog rootDialog;

    // 倒计时
    private int countdown;


    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        appName = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(appName)) {
            appName = getString(R.string.dlg_install_notice);
        } else {
            appName = appName + "下载完成";
        }
        if (RootHelper.getInstance().isRooted()) {
            showStartDialog();
        } else {
            finish();
        }
        // Set here but first read only when the root dialog opens after a click, so that dialog's
        // countdown starts from 30.
        countdown = 30;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With the start at 30 the text shows 29, 28 and so on; the tick that brings the count to
        // 0 dismisses the dialog instead of rescheduling, about 30 seconds after it opened.
        countdown--;
        if (countdown > 0) {
            updateRootDialogText();
            scheduleCountdown();
        } else {
            dismissRootDialog();
        }
    }

    @Override
    protected void onRelease() {
        NoticeManager.getInstance().onNoticeClosed();
        dismissNoticeDialog();
    }


    private void showStartDialog() {
        dismissNoticeDialog();
        noticeDialog = new NoticeDialog(context).setTitle(appName)
                .setContent(getString(R.string.dlg_auto_notice_2))
                .setSureText("一键开启")
                .setCloseText("下次再说")
                .setSureListener(new AppNoticeRootRetryListener(this))
                .setCloseListener(new AppNoticeRootCancelListener(this));
        noticeDialog.setCancelable(false);
        noticeDialog.setDismissSure(false);
        noticeDialog.show();
    }

    final void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    final void showRootDialog() {
        dismissRootDialog();
        // This activity is passed as the NoticeRootCallback, and the first text shows the current
        // countdown, 30.
        rootDialog = new NoticeRootDialog(context, "获取Root权限", getRootNoticeText(), this);
        rootDialog.show();
        // The dismiss listener finishes the activity, whether the dialog is closed by the
        // countdown, by onDelayFinished or otherwise.
        rootDialog.setOnDismissListener(new AppNoticeRootDismissListener(this));
        scheduleCountdown();
    }

    private void updateRootDialogText() {
        if (rootDialog != null) {
            rootDialog.setNoticeText(getRootNoticeText());
        }
    }

    private void dismissRootDialog() {
        if (rootDialog != null) {
            rootDialog.dismiss();
            rootDialog = null;
        }
    }

    private String getRootNoticeText() {
        // Appends the count to the resource prefix, so a countdown of 12 gives the prefix followed
        // by 12.
        return getResources().getString(R.string.dlg_notice_root_ing) + countdown;
    }

    private void scheduleCountdown() {
        sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * Callback from NoticeRootDialog; closing the dialog early also finishes the activity through
     * the dismiss listener.
     */
    @Override
    public void onDelayFinished() {
        dismissRootDialog();
    }
}
