/*
 * Topic detail screen that stacks SubjectDetailFragment and ReplyFragment in one frame container.
 * initIntent reads the subject id, title and section. loadData sends a TopicDetailRequest to
 * SubjectDetailCallback, and loadReplyList sends a TopicRelatedCommentsRequest to
 * SubjectDetailListCallback. Reply and user-click events fan out to the fragments, and back, touch
 * and close ask the fragments before the base class. Video full screen is driven by
 * updateScreenOrientation: it hides the action bar, sets FLAG_FULLSCREEN and hides the reply
 * fragment, and undoes all three when leaving. The package-visible flags fullScreenEnabled and
 * hasSectionInfo gate rotation handling and the post menu.
 */
package com.garnorio.community.app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;

import com.garnorio.pelrorel.app.base.fragment.BaseDetailActivity;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.dialog.ChoicePostDialog;
import com.garnorio.m25258.community.forum.request.TopicDetailRequest;
import com.garnorio.m25258.community.forum.request.TopicRelatedCommentsRequest;
import com.garnorio.m25258.community.post.SubjectDetailFragment;
import com.garnorio.m25258.community.reply.fragment.ReplyFragment;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyHost;
import com.garnorio.m25258.community.reply.UserClickListener;

public class CommunitySubjectDetailActivity extends BaseDetailActivity implements ReplyHost, UserClickListener {

    String subjectId;
    String sectionId;
    String sectionName;
    boolean fullScreenEnabled;
    boolean hasSectionInfo;
    private String subjectTitle;
    private ReplyFragment replyListFragment;
    SubjectDetailFragment detailFragment;
    private ChoicePostDialog infoDialog;

    /**
     * Requests related comments for subjectId with arguments 1 and 10; the callback holds this
     * activity.
     */
    final void loadReplyList() {
        TopicRelatedCommentsRequest request = new TopicRelatedCommentsRequest(context, subjectId, 1,
                10, new SubjectDetailListCallback(this));
        request.send();
    }

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    protected void releaseFragments() {
        // Clears each fragment's listener before dropping it, so the fragment no longer points
        // back at this activity; the dialog is dismissed but the field is kept.
        subjectId = null;
        if (detailFragment != null) {
            detailFragment.setReplyAction(null);
            detailFragment = null;
        }
        if (replyListFragment != null) {
            replyListFragment.setOnReplyCommentAction(null);
            replyListFragment = null;
        }
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
    }

    @Override
    public void initMenu() {
        super.initMenu();
        ActionbarMenuImageView menuItem;
        menuItem = (ActionbarMenuImageView) ViewUtil.inflate(context, CommunityLayoutRes.layout_actionbar_menu_icon);
        menuItem.setImageResource(DrawableResources.lion_m25258_community_release_small);
        addMenuItem(menuItem);
    }

    @Override
    protected void onKeyboardChanged(int visibleHeight, boolean isVisible) {

    }

    @Override
    protected void loadData(Context context) {
        TopicDetailRequest detailRequest = new TopicDetailRequest(this.context, subjectId, new SubjectDetailCallback(this));
        detailRequest.send();
    }

    @Override
    public void onReply(CommunityCommentBean commentBean, CommunityReplyBean replyBean) {
        // The detail fragment handles the reply first, then the reply list reloads its photos.
        if (detailFragment != null) {
            detailFragment.onReply(commentBean, replyBean);
        }
        if (replyListFragment != null) {
            replyListFragment.reloadPhotos();
        }
    }

    @Override
    public void onUserClick(String commentId, String replyId, String userName) {
        if (replyListFragment != null) {
            replyListFragment.onUserClick(commentId, replyId, userName);
        }
    }

    @Override
    public boolean handleTouch(Rect bound, Point point) {
        // && binds tighter than ||, so the reply fragment is asked first, then the detail
        // fragment, then the base class; the first true result wins.
        return ((replyListFragment != null) && replyListFragment.handleTouch(bound, point))
                || (detailFragment != null) && detailFragment.handleTouch(bound, point)
                || super.handleTouch(bound, point);
    }

    @Override
    public boolean canClose() {
        // Either fragment can veto closing; the base class decides only when neither objects.
        if ((replyListFragment != null) && !replyListFragment.canClose()) {
            return false;
        }
        if ((detailFragment != null) && !detailFragment.canClose()) {
            return false;
        }
        return super.canClose();
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.layout_framelayout;
    }

    @Override
    protected void initData() {
        // Both fragments go into the same container, with the reply fragment added after the
        // detail fragment.
        detailFragment = new SubjectDetailFragment();
        detailFragment.setReplyAction(this);
        replyListFragment = new ReplyFragment();
        replyListFragment.setOnReplyCommentAction(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(CommunityIdRes.layout_framelayout, detailFragment);
        transaction.add(CommunityIdRes.layout_framelayout, replyListFragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        // Falls back to a default string title when the "subject_title" extra is missing or empty.
        if (TextUtils.isEmpty(subjectTitle)) {
            subjectTitle = getString(StringRes.text_community_subject_detail);
        }
        setTitle(subjectTitle);
        // Dereferences replyListFragment, so initData must have created it before this runs.
        replyListFragment.setSubjectId(subjectId);
    }

    @Override
    public boolean isReplyEnabled() {
        return false;
    }

    @Override
    public ReplyClickableSpan getClickSpan() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the detail fragment, then to the reply list, and closes the activity
        // only if both decline.
        if (detailFragment == null || !detailFragment.handleBackPressed()) {
            if (replyListFragment == null || !replyListFragment.handleBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isFinishing() && fullScreenEnabled) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
            boolean rotated = getResources().getConfiguration().orientation == 2;
            updateScreenOrientation(rotated);
        }
    }

    @Override
    public void onMenuAction(int menuItemId) {
        super.onMenuAction(menuItemId);
        // Without section info the post menu only shows a toast; otherwise any open dialog is
        // closed and a new ChoicePostDialog is built from the intent's section id and name.
        if (hasSectionInfo) {
            if (infoDialog != null) {
                infoDialog.dismiss();
            }
            CommunityCircleBean circle = new CommunityCircleBean();
            circle.circleId = sectionId;
            circle.circleName = sectionName;
            infoDialog = new ChoicePostDialog(this, circle);
            infoDialog.show();
        } else {
            ToastUtils.showLongToast(context, "无法获取版块信息~");
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        subjectId = getIntent().getStringExtra("subject_id");
        subjectTitle = getIntent().getStringExtra("subject_title");
        sectionId = getIntent().getStringExtra("section_id");
        sectionName = getIntent().getStringExtra("section_name");
    }

    @Override
    public void setActionBarLayoutVisibility(int visibility) {
        super.setActionBarLayoutVisibility(visibility);
        if (detailFragment != null) {
            detailFragment.setHeaderLayoutVisibility(visibility);
        }
        replyListFragment.hideKeyboard();
        // 0 is View.VISIBLE; -1025 is the complement of FLAG_FULLSCREEN (1024), so showing the bar
        // clears the full-screen flag and shows the reply list again.
        if (visibility == 0) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= -1025;
            getWindow().setAttributes(attrs);
            showReplyFragment(true);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showReplyFragment(false);
        }
    }

    @Override
    public int getContainerId() {
        return CommunityIdRes.layout_framelayout;
    }

    public void showReplyFragment(boolean show) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            transaction.show(replyListFragment);
        } else {
            transaction.hide(replyListFragment);
        }
        transaction.commit();
    }

    public void updateScreenOrientation(boolean rotated) {
        // Playing state decides, except when the header video is already full screen, where
        // orientation decides. Example: full-screen video turned back to portrait gives false, so
        // the action bar returns.
        boolean fullScreen = detailFragment.isHeaderVideoPlaying();
        if (detailFragment.isHeaderVideoFullScreen()) {
            fullScreen = rotated;
        }
        detailFragment.setFullScreen(fullScreen);
        detailFragment.setVideoLayoutHeight(fullScreen);
        // 8 is View.GONE, which hides the action bar in full screen.
        setActionBarLayoutVisibility(fullScreen ? 8 : 0);
    }
}
