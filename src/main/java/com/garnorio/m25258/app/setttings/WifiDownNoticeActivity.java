/*
 * Asks whether to continue a download while downloads are limited to wifi, with no layout of its
 * own. initData copies the download's details from the intent extras into package-private fields,
 * and initViews shows the dialog, whose sure button goes to WifiDownNoticeSureListener. Dismissing
 * the dialog finishes the activity, and onRelease dismisses it if it is still open.
 */
package com.garnorio.m25258.app.setttings;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.m25258.dialog.NoticeDialog;

public class WifiDownNoticeActivity extends BaseActivity{

    private NoticeDialog noticeDialog;

    // 来源
    String from;
    // app名字
    String apkName;
    // 包名
    String pkgName;
    // 下载路径
    String url;
    // 图标地址
    String iconUrl;
    // 保存路径
    String savePath;

    long size;
    // 类型
    String type;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initViews() {

        showWifiDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        apkName = getIntent().getStringExtra("apk_name");
        pkgName = getIntent().getStringExtra("pkg_name");
        url = getIntent().getStringExtra("url");
        iconUrl = getIntent().getStringExtra("icon_url");
        savePath = getIntent().getStringExtra("save_path");
        from = getIntent().getStringExtra("from");
        // A missing size extra reads as 0.
        size = getIntent().getLongExtra("size", 0);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onRelease() {
        dismissDialog();
    }

    public void showWifiDialog() {
        noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("下载提示");
        noticeDialog.setContent("您已设置仅在wifi网络下载，当前处于非wif网络下。若继续下载将会耗费流量，是否继续下载？");
        noticeDialog.setSureText("继续下载");
        noticeDialog.setSureListener(new WifiDownNoticeSureListener(this));
        noticeDialog.setOnDismissListener(new WifiDownNoticeDismissListener(this));
        noticeDialog.show();
    }

    /**
     * The field is null-checked and then cleared, so a second call after a dismissal does nothing.
     */
    public void dismissDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

}
