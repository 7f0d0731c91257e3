/*
 * Composer for a normal text and image post, hosting a single PostEditFragment in a frame. The
 * post action checks the section, title and content, then shows a PostProgressDialog and starts an
 * ImageBatchUploadTask with the fragment's plate id, photo list and a PostNormalListener wrapping
 * this activity. setUploadProgress and dismissUploadDialog are the hooks for updating and closing
 * that dialog. Back, touch and close decisions go to the fragment first whenever it exists.
 */
package com.garnorio.community.app;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.garnorio.pelrorel.app.base.fragment.BaseFormActivity;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.dialog.PostProgressDialog;
import com.garnorio.m25258.community.upload.ImageBatchUploadTask;
import com.garnorio.m25258.community.post.PostEditFragment;

import java.util.List;

public class CommunityPostNormalActivity extends BaseFormActivity {

    private PostProgressDialog uploadDialog;
    private String sectionId;
    private String sectionName;
    private PostEditFragment postFragment;

    /**
     * Ignored when no dialog is showing, e.g. after dismissUploadDialog has cleared it.
     */
    void setUploadProgress(int speed) {
        if (uploadDialog != null) {
            uploadDialog.setProgress(speed);
        }
    }

    private void showUploadDialog() {
        // Closes any earlier dialog first, so a second post tap replaces the dialog instead of
        // stacking a new one.
        dismissUploadDialog();
        uploadDialog = new PostProgressDialog(context, getString(StringRes.dlg_upload_ing));
        uploadDialog.show();
    }

    final void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            // Cleared so later progress updates become no-ops.
            uploadDialog = null;
        }
    }

    @Override
    public void initMenu() {
        super.initMenu();
        ActionbarMenuTextView menuItem;
        menuItem = (ActionbarMenuTextView) ViewUtil.inflate(context, CommunityLayoutRes.layout_actionbar_menu_text);
        menuItem.setText(StringRes.text_community_post);
        addMenuItem(menuItem);
    }

    @Override
    protected void onKeyboardChanged(int visibleHeight, boolean isVisible) {
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.layout_framelayout;
    }

    @Override
    protected void initData() {
        postFragment = new PostEditFragment();
        // Pre-fills the section from the intent extras read in initIntent, which must run before
        // this.
        postFragment.setPlate(sectionId, sectionName);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(CommunityIdRes.layout_framelayout, postFragment);
        transaction.commit();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initTitle() {
        setTitle(StringRes.text_community_post_normal);
    }

    @Override
    protected void releaseViews() {
        // Closes the progress dialog so it does not outlive the activity's views.
        dismissUploadDialog();
        postFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (postFragment != null) {
            postFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (postFragment == null || !postFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onMenuAction(int menuItemId) {
        super.onMenuAction(menuItemId);
        boolean canPost = postFragment.checkPlateSelected();
        if (canPost) {
            String title = postFragment.getValidTitle();
            if (!TextUtils.isEmpty(title)) {
                String content = postFragment.getValidContent();
                if (!TextUtils.isEmpty(content)) {
                    List photoPath = postFragment.getNormalPostList();
                    showUploadDialog();
                    // Uses the fragment's current plate id rather than the intent's sectionId, so
                    // a section changed in the editor is the one posted to.
                    ImageBatchUploadTask task = new ImageBatchUploadTask(context, postFragment.getPlateId(), title, content, photoPath, new PostNormalListener(this));
                    task.start();
                }
            }
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        sectionId = getIntent().getStringExtra("section_id");
        sectionName = getIntent().getStringExtra("section_name");
    }

    @Override
    public boolean handleTouch(Rect rect, Point point) {
        if (postFragment != null) {
            // When the fragment exists its answer is final; the base class decides only without a
            // fragment.
            return postFragment.handleTouch(rect, point);
        }
        return super.handleTouch(rect, point);
    }

    @Override
    public boolean canClose() {
        return postFragment != null ? postFragment.canClose() : super.canClose();
    }
}
