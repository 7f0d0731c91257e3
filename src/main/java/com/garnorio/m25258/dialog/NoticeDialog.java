/*
 * Configurable notice with a title, content and two buttons. Chained setters only store values.
 * initViews copies them into the layout and binds NoticeSureListener and NoticeCloseListener,
 * which read sureListener, closeListener and dismissOnSure from this dialog when clicked.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;

/**
 * 显示公告的Dialog
 */

public class NoticeDialog extends BaseDialog {

    private String title, content;
    private String closeText, sureText;
    /**
     * Both are optional; when null, the buttons only handle dismissal.
     */
    View.OnClickListener sureListener, closeListener;
    boolean dismissOnSure = true;

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_notice;
    }

    /**
     * Setters return this for chaining. Text values set after initViews has run are not shown,
     * while listeners are read at click time.
     */
    public NoticeDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;

    }

    public NoticeDialog setTitle(String title) {
        this.title = title;
        return this;

    }

    public NoticeDialog setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;

    }

    public NoticeDialog setContent(String content) {
        this.content = content;
        return this;

    }

    public NoticeDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;

    }

    public NoticeDialog setCloseText(String closeText) {
        this.closeText = closeText;
        return this;

    }

    @Override
    public void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.dlg_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.dlg_notice_view)).setText(content);
        TextView tv = (TextView) rootView.findViewById(R.id.dlg_sure);
        // Null or empty text keeps the layout's own button label.
        if (!TextUtils.isEmpty(sureText)) {
            tv.setText(sureText);
        }
        tv.setOnClickListener(new NoticeSureListener(this));
        tv = (TextView) rootView.findViewById(R.id.dlg_close);
        if (!TextUtils.isEmpty(closeText)) {
            tv.setText(closeText);
        }
        tv.setOnClickListener(new NoticeCloseListener(this));
    }

    /**
     * 点击确定按钮后是否关闭dialog
     * @param dismissOnSure
     */
    public void setDismissSure(boolean dismissOnSure) {
        // Not chainable; false keeps the dialog open after the sure click while sureListener is
        // still called.
        this.dismissOnSure = dismissOnSure;
    }

}
