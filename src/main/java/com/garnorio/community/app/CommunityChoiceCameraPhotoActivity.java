package com.garnorio.community.app;

import android.net.Uri;
import android.widget.ImageView;

import com.garnorio.pelrorel.app.base.BaseTitleActivity;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;

import java.io.File;

/**
 * 
 * @ClassName 照片展示页面
 */
public class CommunityChoiceCameraPhotoActivity extends BaseTitleActivity {

    /**
     * 图片展示容器
     */
    private ImageView imageView;
    /**
     * 图片的文件
     */
    private File photoFile;

    @Override
    protected void releaseViews() {
        // Drops the view and file references when the base class releases views, so neither is
        // held after teardown.
        imageView = null;
        photoFile = null;
    }

    @Override
    public void initMenu() {
        super.initMenu();
        ActionbarMenuTextView actionbarMenuTextView = (ActionbarMenuTextView) ViewUtil
                .inflate(context, CommunityLayoutRes.layout_actionbar_menu_text);
        actionbarMenuTextView.setText(StringRes.text_sure);
        addMenuItem(actionbarMenuTextView);
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.layout_img;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(StringRes.text_camera);
        // 获取文件
        String fileName = getIntent().getStringExtra("file_name");
        // The path comes straight from the launching intent; no existence check is made before the
        // image is requested.
        photoFile = new File(fileName);
        if (photoFile == null) {
            ToastUtils.showLongToast(context, StringRes.toast_photo_can_not_open);
            finish();
        } else {
            Uri uri = Uri.fromFile(photoFile);
            String uriString = uri.toString();
            ImageLoaderUtils.displayImage(uriString, imageView, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onMenuAction(int menuItemId) {
        super.onMenuAction(menuItemId);
        // No result Intent is attached; the only signal is the result code, sent whichever menu
        // item id fired.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) findViewById(CommunityIdRes.layout_img);
    }
}
