/*
 * Prompts the user to turn on the accessibility service used for automatic install, with no layout
 * of its own. On SDK levels above 15, initData shows a notice dialog whose sure button opens
 * accessibility settings; otherwise the activity finishes at once. After the user returns from
 * settings, onResume starts a one-second polling loop in handleMessage that checks
 * InstallAccessibilityService.isRunning. Success selects the accessibility install way, and 10
 * failed checks select no automatic install. Dismissing the dialog finishes the activity, and
 * onRelease tells NoticeManager the notice closed.
 */
package com.garnorio.m25258.app.setttings;

import android.os.Message;
import android.text.TextUtils;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.util.DeviceInfo;
import com.garnorio.app.R;
import com.garnorio.m25258.dialog.NoticeDialog;
import com.garnorio.m25258.nav.InstallHelper;
import com.garnorio.m25258.notice.NoticeManager;
import com.garnorio.m25258.services.InstallAccessibilityService;

/**
 * @from 提示开启无障碍
 */
public class AppNoticeSDKActivity extends BaseActivity{

    // 提示内容
    private String appName;

    private NoticeDialog noticeDialog;

    private int retryCount;
    /**
     * Set by AppNoticeSdkAccessibilityListener when it opens settings; until then onResume does
     * not start polling.
     */
    boolean returnedFromSettings;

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
        if (DeviceInfo.getInstance(context).sdkVersion > 15) {
            showSdkNoticeDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Failure path: count one more check and poll again a second later; on the 10th failed
        // check, about 10 seconds in, the install way falls back to none.
        if (!InstallAccessibilityService.isRunning) {// 未开启成功
            retryCount++;
            sendEmptyMessageDelayed(0, 1000L);
            // 重试一定次数后仍未开启，则设置为不使用自动安装
            if (retryCount == 10) {
                InstallHelper.setInstallWayByNone(context);
            }
        } else {
            // Success forces the count to the limit so the check below dismisses the dialog.
            retryCount = 10;
            InstallHelper.setInstallWayByAcc(context);
        }
        // 弹窗结束
        if (retryCount >= 10) {
            dismissNoticeDialog();
        }
    }

    @Override
    protected void onRelease() {
        NoticeManager.getInstance().onNoticeClosed();
        dismissNoticeDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置页面返回后，延时检查无障碍服务是否已开启
        if (returnedFromSettings) {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }


    /**
     * 显示sdk大于15的开启无障碍服务指引
     */
    private void showSdkNoticeDialog() {
        dismissNoticeDialog();
        noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle(appName);
        noticeDialog.setContent(getString(R.string.dlg_auto_notice_1));
        noticeDialog.setSureText("前往开启");
        noticeDialog.setCloseText("下次再说");
        noticeDialog.setSureListener(new AppNoticeSdkAccessibilityListener(this));
        noticeDialog.setOnDismissListener(new AppNoticeSdkDismissListener(this));
        noticeDialog.setCancelable(false);
        noticeDialog.setDismissSure(false);
        noticeDialog.show();
    }

    private void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

}
