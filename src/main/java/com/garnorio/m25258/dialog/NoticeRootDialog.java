/*
 * Non-cancelable notice whose initViews starts NoticeRootThread, which waits, checks for root and
 * then calls the callback on that background thread. setNoticeText lets the caller change the
 * message once the views exist.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;

/**
 * 检测root的dialog
 */

public class NoticeRootDialog extends BaseDialog {

    NoticeRootCallback callback;
    private TextView noticeView;
    private String title;
    private String text;

    public NoticeRootDialog(Context context, String title, String text, NoticeRootCallback callback) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.text = text;
        this.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_notice_root;
    }

    @Override
    public void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.dlg_title)).setText(title);
        noticeView = (TextView) rootView.findViewById(R.id.dlg_notice_root_view);
        noticeView.setText(text);
        // A new thread starts each time initViews runs.
        Thread thread = new Thread(new NoticeRootThread(this));
        thread.start();
    }

    public void setNoticeText(String content){
        // Before initViews has run there is no view, so the call is ignored.
        if(noticeView != null){
            noticeView.setText(content);
        }
    }
}
