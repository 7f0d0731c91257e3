/*
 * Video post composer made of two fragments: VideoUploadHeader in the top container and
 * PostEditFragment in the input container. Intent extras supply the section, video path, title and
 * content. Activity results go to both fragments, and the section id and name are then copied back
 * from the edit fragment. The post action checks section, title, content, video path and a saved
 * cover image in that order. Only when every check passes does it start a MediaPostTask on a new
 * thread, and onMediaPostQueued closes the loading dialog.
 */
package com.garnorio.community.app;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.app.base.fragment.BaseFormActivity;
import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.post.PostEditFragment;
import com.garnorio.m25258.community.post.VideoUploadHeader;

public class CommunityPostMediaActivity extends BaseFormActivity {
    String sectionId;
    String sectionName;
    private VideoUploadHeader videoFragment;
    private PostEditFragment postFragment;
    private Thread uploadThread;
    private ViewGroup inputContainer;

    final void checkSubjectId() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("subject_id"))) {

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
        return CommunityLayoutRes.activity_community_post_media;
    }

    @Override
    protected void initData() {
        // setPlate reads sectionId and sectionName, so initIntent must have filled them before
        // this runs.
        videoFragment = new VideoUploadHeader();
        String videoPath = getIntent().getStringExtra("file_path");
        videoFragment.setVideoPath(videoPath);
        // The video fragment is given its path and told to load before it is added by the
        // transaction below.
        videoFragment.lazyLoadData(context);
        postFragment = new PostEditFragment();
        postFragment.setPlate(sectionId, sectionName);
        postFragment.setPostVideo(true);
        // Missing title or content extras become empty strings rather than null before reaching
        // the fragment.
        String title = StringUtils.nullToEmpty(getIntent().getStringExtra("post_title"));
        postFragment.setPostTitle(title);
        String content = StringUtils.nullToEmpty(getIntent().getStringExtra("post_content"));
        postFragment.setPostContent(content);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(CommunityIdRes.activity_community_post_media_top, videoFragment);
        transaction.add(CommunityIdRes.activity_community_post_media_input, postFragment);
        transaction.commit();
    }

    @Override
    protected void initViews() {
        inputContainer = (ViewGroup) findViewById(CommunityIdRes.activity_community_post_media_input);
        // Full width, wrap-content height; these LinearLayout params expect the container's parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputContainer.setLayoutParams(params);
    }

    @Override
    protected void initTitle() {
        setTitle(StringRes.text_community_post_media);
    }

    @Override
    protected void releaseViews() {
        sectionId = null;
        sectionName = null;
        // Nulling the reference does not stop a thread that is already uploading.
        uploadThread = null;
        videoFragment = null;
        postFragment = null;
        if (inputContainer != null) {
            inputContainer.removeAllViews();
            inputContainer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "onActivityResult");
        if (videoFragment != null) {
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (postFragment != null) {
            postFragment.onActivityResult(requestCode, resultCode, data);
            // The fragment may change the chosen section while handling a result, so the activity
            // copies back the current values.
            sectionId = postFragment.getPlateId();
            sectionName = postFragment.getPlateName();
        }
    }

    @Override
    public void onBackPressed() {
        // The edit fragment gets the first chance to consume back; the activity closes only when
        // it declines or is absent.
        if (postFragment == null || !postFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onMenuAction(int menuItemId) {
        super.onMenuAction(menuItemId);
        // Each step must yield a non-empty value; the first failure stops the post here with no
        // dialog shown and no thread started.
        boolean canPost = postFragment.checkPlateSelected();
        if (canPost) {
            String title = postFragment.getValidTitle();
            if (!TextUtils.isEmpty(title)) {
                String content = postFragment.getValidContent();
                if (!TextUtils.isEmpty(content)) {
                    String videoPath = videoFragment.getVideoPath();
                    if (!TextUtils.isEmpty(videoPath)) {
                        // Writes a cover image and returns its path; an empty result stops the
                        // post.
                        String imagePath = videoFragment.saveCoverImage();
                        if (!TextUtils.isEmpty(imagePath)) {
                            showLoadingDialog(getString(StringRes.dlg_post_video));
                            // The task receives the activity with the validated title, content,
                            // cover path and video path.
                            Runnable task = new MediaPostTask(this, title, content, imagePath, videoPath);
                            uploadThread = new Thread(task);
                            // Runs the upload off the UI thread; the loading dialog shown above
                            // stays up until onMediaPostQueued dismisses it.
                            uploadThread.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * 视频帖已加入上传队列：关掉发布中的对话框
     */
    void onMediaPostQueued() {
        dismissLoading();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        sectionId = getIntent().getStringExtra("section_id");
        sectionName = getIntent().getStringExtra("section_name");
    }
}
