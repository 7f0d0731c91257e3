/*
 * Forced update prompt that back press and outside taps cannot close; its close button exits the
 * process. Starting the update registers a ForceUpdateDownloadListener with DownloadManager and
 * reveals the progress views, which that listener fills in from download events. dismiss
 * unregisters the listener and drops the view references.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameUpdateInfo;
import com.garnorio.m25258.community.util.CommonUtils;
import com.garnorio.m25258.download2.DownloadListener;
import com.garnorio.m25258.download2.DownloadManager;

/**
 * 用于强制更新
 */

public class ForceUpdateDialog extends AppUpdateDialog{

    /**
     * Created once per dialog so that add and remove always pass the same instance to
     * DownloadManager.
     */
    private DownloadListener downloadListener;
    ProgressBar progressBar;
    TextView sizeText, pointText;
    ViewGroup progressLayout;

    public ForceUpdateDialog(Context context, GameUpdateInfo appInfo) {
        super(context, appInfo);
        downloadListener = new ForceUpdateDownloadListener(this);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_check_update_great;
    }

    @Override
    protected void startUpdate() {
        // The download is queued before the listener is added, and progressLayout comes from
        // initViews, so this needs the views already built.
        super.startUpdate();
        addDownloadListener();
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    void cancelUpdate() {
        super.cancelUpdate();
        // Terminates the whole process after dismissing, so nothing after this call runs.
        System.exit(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss has already nulled appInfo, so acceptsTask rejects events even if they
        // arrive before this removal.
        removeDownloadListener();
        appInfo = null;
        if (progressLayout != null) {
            progressLayout.removeAllViews();
            progressLayout = null;
        }
        progressBar = null;
        sizeText = null;
        pointText = null;
    }

    public void addDownloadListener() {
        DownloadManager.getInstance(context).addListener(downloadListener);
    }

    public void removeDownloadListener() {
        DownloadManager.getInstance(context).removeListener(downloadListener);
    }
    @Override
    protected void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.dlg_title)).setText(
                context.getString(R.string.dlg_check_update_title_2,
                        CommonUtils.formatFileSize(appInfo.totalSize)));
        ((TextView) rootView.findViewById(R.id.dlg_check_update_great_version)).setText(
                context.getString(R.string.dlg_update_content, appInfo.versionName));
        ((TextView) rootView.findViewById(R.id.dlg_check_update_great_content)).setText(
                appInfo.whatsNew);
        // Kept as fields because ForceUpdateDownloadListener writes progress into them directly.
        progressLayout = (ViewGroup) rootView.findViewById(R.id.dlg_check_update_great_progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.dlg_check_update_great_progress);
        sizeText = (TextView) rootView.findViewById(R.id.dlg_check_update_great_size);
        pointText = (TextView) rootView.findViewById(R.id.dlg_check_update_great_point);

        TextView tv = (TextView) rootView.findViewById(R.id.dlg_sure);
        tv.setText(R.string.dlg_just_update);
        tv.setOnClickListener(new ForceUpdateButtonListener(this));
        tv = (TextView) rootView.findViewById(R.id.dlg_close);
        tv.setOnClickListener(new ForceUpdateCloseListener(this));
    }
}
