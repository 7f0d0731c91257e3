/*
 * Offers three share targets whose listeners report indices 0, 1 and 2 to the callback and then
 * close the dialog.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;

/**
 * 用于分享的Dialog
 */

public class ShareDialog extends BaseDialog {

    ShareCallback callback;

    public ShareDialog(Context context, ShareCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_share;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared on close, so each listener calls the callback before dismiss.
        callback = null;
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.dlg_share_qq).setOnClickListener(new ShareQqListener(this));
        // These last two listeners act only when isWeChatAvailable() is true.
        rootView.findViewById(R.id.dlg_share_weixin).setOnClickListener(new ShareWeixinListener(this));
        rootView.findViewById(R.id.dlg_share_weixin_friend).setOnClickListener(new ShareWeixinFriendListener(this));
    }
}
