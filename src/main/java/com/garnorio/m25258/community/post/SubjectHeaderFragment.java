/*
 * Renders a topic's header: author info, title, content, plate name, praise, and then either a
 * video in a child VideoFragment or a row of images. The topic may arrive before the views exist,
 * so bindOnceWhenVisible waits until the fragment is added and the topic is present, then binds at
 * most once. The no-comment label's visibility is held in pendingNoComment until initViews finds
 * the view. setVideoLayoutHeight(true) saves the video height, header padding and video margins,
 * then stretches the video to screen height; the false call restores them. onTouchRegion records
 * whether a touch hit the video, and isScrollAtTop reports that to the parent list.
 */
package com.garnorio.m25258.community.post;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.TabFragment;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityMediaBean;
import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.parse.CommunitySubjectPraiseView;
import com.garnorio.m25258.community.widget.CommunitySubjectUserInfoLayout;
import com.garnorio.m25258.community.widget.reply.PostContentView;
import com.garnorio.video.play.VideoFragment;

import java.util.List;

/**
 * 贴子详情的头部布局
 */
public class SubjectHeaderFragment extends TabFragment {

    private ViewGroup headerLayout;
    private CommunitySubjectUserInfoLayout userInfoLayout;
    private TextView titleView;
    private PostContentView contentView;
    private TextView plateNameView;
    private CommunitySubjectPraiseView praiseView;
    private ViewGroup imagesLayout;
    private VideoFragment videoFragment;
    private ViewGroup videoLayout;
    private TextView noCommentView;
    /**
     * Holds a visibility requested before initViews; initViews applies it.
     */
    private boolean pendingNoComment;
    /**
     * Set before bindData and never reset, so a later setEntityCommunitySubjectItemBean only
     * stores the new topic without rebinding.
     */
    private boolean bound;
    private CommunityTopicBean subjectItem;
    /**
     * True when the most recent onTouchRegion point fell inside the video's visible rectangle.
     */
    private boolean videoVisibleOnScreen;
    /**
     * These saved values are meaningful only after setVideoLayoutHeight(true). Calling false first
     * restores zeros, giving a video height of 0.
     */
    private int savedVideoHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int savedTopMargin;
    private int savedBottomMargin;

    /**
     * Binds only when isAdded() returns true, the topic has arrived and no earlier call has bound.
     */
    private void bindOnceWhenVisible() {
        if (this.isAdded() && !this.bound && this.subjectItem != null) {
            this.bound = true;
            this.bindData();
        }
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.activity_community_subject_detail_header;
    }

    @Override
    protected void initData() {
        super.initData();
        // Covers the case where the topic was set before the fragment was added;
        // setEntityCommunitySubjectItemBean covers the reverse order.
        this.bindOnceWhenVisible();
    }

    @Override
    public void initTabs() {
        // Created in community player mode and added to the video container, which stays hidden
        // until bindData sees a video topic.
        videoFragment = new VideoFragment();
        videoFragment.setCommunityPlayer(true);
        android.support.v4.app.FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();
        fragmentTransaction1.add(CommunityIdRes.activity_community_subject_detail_video, videoFragment);
        fragmentTransaction1.commit();
    }

    @Override
    public boolean handleBackPressed() {
        // The video gets the back press first, for example to leave its own full-screen state.
        return (this.videoFragment != null && this.videoFragment.handleBackPressed()) || super.handleBackPressed();
    }

    @Override
    protected void releaseTabs() {
        // Only the references to the video fragment and the topic are dropped here; the container
        // views are emptied before being cleared.
        this.subjectItem = null;
        this.noCommentView = null;
        if (null != this.userInfoLayout) {
            this.userInfoLayout.removeAllViews();
            this.userInfoLayout = null;
        }
        this.titleView = null;
        this.contentView = null;
        this.plateNameView = null;
        this.praiseView = null;
        if (null != this.imagesLayout) {
            this.imagesLayout.removeAllViews();
            this.imagesLayout = null;
        }
        if (null != this.videoFragment) {
            this.videoFragment = null;
        }
        if (null != this.videoLayout) {
            this.videoLayout.removeAllViews();
            this.videoLayout = null;
        }
        if (null != this.headerLayout) {
            this.headerLayout.removeAllViews();
            this.headerLayout = null;
        }
    }

    /**
     * Assumes the views and subjectItem are non-null. The creation time is formatted as a relative
     * time and inserted into a string resource for the author line.
     */
    public void bindData() {
        CommunityTopicBean communitySubjectItemBean = this.subjectItem;
        this.userInfoLayout.bind(communitySubjectItemBean.author.userId, communitySubjectItemBean.author.vipLevel, communitySubjectItemBean.author.icon, communitySubjectItemBean.author.displayName, communitySubjectItemBean.author.level, communitySubjectItemBean.author.vFlag, new SpannableString(this.getResources().getString(StringRes.text_community_post_update_time, TimeUtils.formatRelativeTime(communitySubjectItemBean.createTime))));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(communitySubjectItemBean.title);
        this.titleView.setText(spannableStringBuilder);
        this.contentView.showContent(communitySubjectItemBean.content, true);
        this.plateNameView.setText(communitySubjectItemBean.circle.circleName);
        this.praiseView.bindPraise(communitySubjectItemBean.praiseCount, communitySubjectItemBean.topicId, communitySubjectItemBean.hasPraise, communitySubjectItemBean);

        // The image list is used only for non-video topics and must be non-null there.
        List pics = communitySubjectItemBean.pics;
        // 2 为视频帖
        if (2 == communitySubjectItemBean.resType) {
            // For a video topic the hidden container is shown, and the player gets the URL, the
            // title and type 2 before onShow.
            videoLayout.setVisibility(View.VISIBLE);
            videoFragment.setVideoPath(communitySubjectItemBean.videoUrl);
            videoFragment.setVideoTitle(communitySubjectItemBean.title);
            videoFragment.setVideoType(2);
            videoFragment.onShow();
        } else {
            // The images are cleared first so a rebind does not duplicate them. An empty list
            // hides the row; otherwise each picture gets its own inflated ImageView, loaded with a
            // gray placeholder.
            imagesLayout.removeAllViews();
            boolean flag = pics.isEmpty();
            imagesLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
            if (!flag) {
                int size = pics.size();
                for (int i = 0; i < size; i++) {
                    CommunityMediaBean mediaBean = (CommunityMediaBean) pics.get(i);
                    ImageView imageView = (ImageView) ViewUtil.inflate(context, CommunityLayoutRes.layout_comment_item_img);
                    ImageLoaderUtils.displayImage(
                            mediaBean.mediaFile,
                            imageView,
                            ImageLoaderUtils.buildDisplayOptions(
                                    ColorResources.common_basic_gray
                            )
                    );
                    imagesLayout.addView(imageView);
                }
            }
        }
    }

    @Override
    protected void setTabSelected(int position, boolean isScrolled) {

    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        headerLayout = (ViewGroup) v.findViewById(CommunityIdRes.activity_community_subject_detail_header);
        userInfoLayout = (CommunitySubjectUserInfoLayout) v.findViewById(CommunityIdRes.layout_subject_item_customer);
        titleView = (TextView) v.findViewById(CommunityIdRes.layout_subject_item_title);
        contentView = (PostContentView) v.findViewById(CommunityIdRes.layout_subject_item_content);
        if (contentView != null) {
            // Removes any line limit so the detail shows the whole content.
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
        plateNameView = (TextView) v.findViewById(CommunityIdRes.activity_community_subject_detail_header_plate_name);
        praiseView = (CommunitySubjectPraiseView) v.findViewById(CommunityIdRes.activity_community_subject_detail_header_praise);
        imagesLayout = (ViewGroup) v.findViewById(CommunityIdRes.layout_comment_content_imgs_layout);
        videoLayout = (ViewGroup) v.findViewById(CommunityIdRes.activity_community_subject_detail_video);
        videoLayout.setBackgroundResource(DrawableResources.lion_m25258_video_play_bg);
        // Hidden by default; only bindData shows it, and only for a video topic.
        videoLayout.setVisibility(View.GONE);
        noCommentView = (TextView) v.findViewById(CommunityIdRes.activity_community_subject_detail_header_nocomment);
        // Applies a visibility requested before the view existed.
        setNoCommentVisible(pendingNoComment);
    }

    @Override
    public boolean onTouchRegion(Rect rect, Point point) {
        boolean flag;
        if (this.videoLayout != null) {
            // getGlobalVisibleRect overwrites the caller's rect with the video's on-screen bounds,
            // and the result is whether the touch point lies inside them.
            videoLayout.getGlobalVisibleRect(rect);
            this.videoVisibleOnScreen = rect.contains(point.x, point.y);
            flag = videoVisibleOnScreen;
        } else {
            flag = super.onTouchRegion(rect, point);
        }
        return flag;
    }

    @Override
    public boolean isScrollAtTop() {
        // A touch on the video reports "not at top", so the parent does not treat the gesture as a
        // list pull.
        return !videoVisibleOnScreen;
    }

    public boolean isVideoPlaying() {
        return videoFragment != null && videoFragment.isPlaying();
    }

    public boolean isVideoFullScreen() {
        return videoFragment != null && videoFragment.isFullScreenEnabled();
    }

    protected void setNoCommentVisible(boolean visible) {
        // Before initViews the request is only remembered; initViews applies it.
        if (this.noCommentView != null) {
            this.noCommentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            this.pendingNoComment = visible;
        }
    }

    public void setEntityCommunitySubjectItemBean(CommunityTopicBean communityTopicBean) {
        this.subjectItem = communityTopicBean;
        this.bindOnceWhenVisible();
    }

    public void setFullScreen(boolean flag) {
        if (videoFragment != null) {
            videoFragment.setFullScreen(flag);
        }
    }

    public void setHeaderLayoutVisibility(int i) {
        if (this.headerLayout != null) {
            int j = this.headerLayout.getChildCount();
            for (int k = 0; k < j; k++) {
                View view = this.headerLayout.getChildAt(k);
                // Every child of the header except the video container takes the new visibility,
                // so the video stays visible alone; this needs videoLayout to be non-null whenever
                // headerLayout is.
                if (view.getId() != this.videoLayout.getId()) {
                    view.setVisibility(i);
                }
            }
        }
    }

    public void setVideoLayoutHeight(boolean flag) {
        if (this.headerLayout != null) {
            // The cast requires the video container's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.videoLayout.getLayoutParams();
            int i;
            int j;
            int k;
            int l;

            if (flag) {
                // Example: a 600px video is saved, then stretched to the display's heightPixels
                // such as 1920, and the header padding becomes 0. The margins are only saved in
                // this branch. The false branch puts back 600, the margins and the old padding.
                savedVideoHeight = this.videoLayout.getHeight();
                paddingLeft = headerLayout.getPaddingLeft();
                paddingTop = headerLayout.getPaddingTop();
                paddingRight = headerLayout.getPaddingRight();
                paddingBottom = headerLayout.getPaddingBottom();
                savedTopMargin = layoutParams.topMargin;
                savedBottomMargin = layoutParams.bottomMargin;

                layoutParams.height = this.getResources().getDisplayMetrics().heightPixels;
                i = 0;
                j = 0;
                k = 0;
                l = 0;
            } else {
                layoutParams.height = savedVideoHeight;
                layoutParams.topMargin = savedTopMargin;
                layoutParams.bottomMargin = savedBottomMargin;
                i = paddingLeft;
                j = paddingTop;
                k = paddingRight;
                l = paddingBottom;
            }
            // Applies either zero padding or the saved padding, depending on the branch.
            headerLayout.setPadding(i, j, k, l);
        }
    }
}
