/*
 * Optional update prompt showing size, version and release notes, with update-now and update-later
 * buttons. Updating queues the download, closes the dialog and shows a toast; the later button
 * simply closes it.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameUpdateInfo;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.community.util.CommonUtils;

/**
 * 用于手动选择更新
 */

public class OptionalUpdateDialog extends AppUpdateDialog {

    public OptionalUpdateDialog(Context context, GameUpdateInfo appInfo) {
        super(context, appInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_check_update;
    }

    @Override
    protected void startUpdate() {
        // The download must be queued before dismiss, because dismiss nulls the appInfo that
        // super.startUpdate reads.
        super.startUpdate();
        // Unlike the forced dialog, this one registers no listener, so it shows no progress.
        dismiss();
        ToastUtils.showToast(context, R.string.toast_back_update);
    }
    @Override
    protected void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.dlg_title)).setText(
                context.getString(R.string.dlg_check_update_title_1,
                        CommonUtils.formatFileSize(appInfo.totalSize)));
        ((TextView) rootView.findViewById(R.id.dlg_check_update_version)).setText(
                context.getString(R.string.dlg_update_content, appInfo.versionName));
        ((TextView) rootView.findViewById(R.id.dlg_check_update_content)).setText(
                appInfo.whatsNew);
        TextView tv = (TextView) rootView.findViewById(R.id.dlg_sure);
        tv.setText(R.string.dlg_update_now);
        tv.setOnClickListener(new OptionalUpdateButtonListener(this));
        tv = (TextView) rootView.findViewById(R.id.dlg_close);
        tv.setText(R.string.dlg_update_next);
        tv.setOnClickListener(new OptionalUpdateCloseListener(this));
    }
}
