/*
 * Avatar choice dialog with camera, album and close buttons, each bound to its own listener.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;

/**
 * 编辑头像的对话框
 */

public class UserIconDialog extends BaseDialog {

    public UserIconDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_update_user_icon;
    }

    @Override
    public void initViews(View rootView) {
        // Width is set to MATCH_PARENT and gravity to BOTTOM on the window's attribute object.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        // The camera and close listeners dismiss this dialog themselves.
        rootView.findViewById(R.id.dlg_camera).setOnClickListener(new UserIconCameraListener(this));
        rootView.findViewById(R.id.dlg_photo_album).setOnClickListener(new UserIconAlbumListener(this));
        rootView.findViewById(R.id.dlg_close).setOnClickListener(new UserIconCloseListener(this));
    }
}
