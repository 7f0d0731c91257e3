/*
 * A loading dialog that shows an optional message in a text view from dlg_loading. The constructor
 * message is applied when the views are built, and setLoadingInfo replaces it afterwards.
 */
package com.garnorio.pelrorel.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.view.ViewLayoutIds;

/**
 * 公共的加载Dialog
 */
public class LoadingDialog extends BaseDialog {

    private TextView contentView;
    private String message;

    public LoadingDialog(Context context) {
        this(context, "");
    }

    public LoadingDialog(Context context, String message) {
        this(context, message, false);
    }

    /**
     * The shorter constructors pass an empty message and false for cancel, which stops the back
     * key from dismissing the dialog.
     */
    public LoadingDialog(Context context, String message, boolean cancel) {
        super(context);
        this.message = message;
        setCancelable(cancel);
    }

    @Override
    protected int getLayoutId() {
        return ViewLayoutIds.dlg_loading;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With contentView null, setLoadingInfo does nothing after dismiss.
        contentView = null;
    }

    @Override
    protected void initViews(View root) {
        contentView = (TextView) root.findViewById(IdRes.dlg_loading_content);
        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }
    }

    public void setLoadingInfo(String content) {
        // Ignores empty content, and does nothing before initViews has run.
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }
}
