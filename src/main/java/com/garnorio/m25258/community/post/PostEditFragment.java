/*
 * Hosts the post-editing screen: title and content fields, a plate selector, and a child
 * ReplyFragment that supplies the image list and the auxiliary input panel. Callers store the
 * plate, the initial title and content, and the video flag through the setters. initViews copies
 * these into the views, so they only appear if set before it runs. onFragmentShow configures the
 * child once, either as a normal post or, for video posts, after resizing the input area. A
 * submitting caller reads checkPlateSelected, getValidTitle and getValidContent, which toast and
 * return false or "" when a rule fails.
 */
package com.garnorio.m25258.community.post;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.app.Activity;

import com.garnorio.pelrorel.fragment.TabFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.reply.fragment.ReplyFragment;
import com.garnorio.m25258.community.widget.reply.FitInputLayout;
import com.garnorio.m25258.community.widget.reply.ReplyContentEditText;

import java.util.List;

/**
 * 发帖
 */
public class PostEditFragment extends TabFragment implements View.OnTouchListener {

    private FitInputLayout inputLayout;
    private ViewGroup contentContainer;

    private ViewGroup inputRoot;
    private EditText titleEdit;
    private ReplyContentEditText contentEdit;
    private ImageView faceButton;

    /**
     * Set at the end of the first qualifying onFragmentShow, so the child fragment is configured
     * at most once per instance.
     */
    private boolean shown;
    private boolean videoPost;
    private String initContent;
    private String initTitle;

    private ReplyFragment normalFragment;

    /**
     * Package-private so PlateChoiceListener can pass the current choice to the chooser; an empty
     * plateId means no plate is chosen, which checkPlateSelected rejects.
     */
    String plateId;
    String plateName;
    private TextView topicView;

    public String getPlateId() {
        return plateId;
    }

    /**
     * Reports a failed rule: toasts the message, makes the field focusable again (including in
     * touch mode) so the user can return to it, and recolours its text with the given colour;
     * nothing here resets that colour later.
     */
    private static void showError(TextView m, String s, int i) {
        ToastUtils.showToast(m.getContext(), s);
        m.setFocusable(true);
        m.setFocusableInTouchMode(true);
        m.setTextColor(i);
    }

    public static boolean validateTitle(TextView m) {
        boolean flag = true;
        int i = m.getText().length();
        // Counts the characters of the current text, with both bounds accepted: 8 and 25 pass,
        // while 7, 26 or an empty field fail.
        if (i < 8 || i > 25) {
            showError(m, "\u6807\u9898\u57288~25\u4e2a\u5b57\u4ee5\u5185!", 0xffff0000);
            flag = false;
        }
        return flag;
    }

    public static boolean validateContent(TextView m) {
        boolean flag = true;
        int i = m.getText().length();
        // Only a lower bound applies: 15 characters pass and 14 fail, with no upper limit checked
        // here.
        if (i < 15) {
            showError(m, "\u5185\u5bb915\u4e2a\u5b57\u4ee5\u4e0a!", 0xffff0000);
            flag = false;
        }
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.activity_community_post_normal;
    }

    @Override
    public void initTabs() {
        // The child must exist before onFragmentShow, which calls normalFragment without a null
        // check.
        normalFragment = new ReplyFragment();
        android.support.v4.app.FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();
        fragmentTransaction1.add(CommunityIdRes.activity_community_post_action, normalFragment);
        fragmentTransaction1.commit();
    }

    @Override
    public boolean handleBackPressed() {
        // The child gets the back press first, for example to close its own panel; the base
        // handling runs only if the child is absent or declines.
        return (normalFragment != null && normalFragment.handleBackPressed()) || super.handleBackPressed();
    }

    @Override
    protected void releaseTabs() {
        // Removes the listeners that initViews set before dropping each reference, so the views no
        // longer call back into this fragment.
        if (null != inputLayout) {
            inputLayout.setOnFitInputLayoutTouchAction(null);
            inputLayout = null;
        }
        inputRoot = null;
        if (null != contentContainer) {
            contentContainer.removeAllViews();
            contentContainer = null;
        }
        faceButton = null;
        if (null != titleEdit) {
            titleEdit.setOnTouchListener(null);
            titleEdit = null;
        }
        if (null != contentEdit) {
            contentEdit.setOnTouchListener(null);
            contentEdit = null;
        }
        normalFragment = null;
    }

    // 2000 为选择模块的请求码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the plate chooser's request code with RESULT_OK is handled. A result whose id is
        // empty keeps the current plate. The name is taken as-is, so an empty name with a valid id
        // makes refreshTopicText show the prompt.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("value_id");
            String name = data.getStringExtra("value_name");
            if (!TextUtils.isEmpty(id)) {
                plateId = id;
                plateName = name;
                refreshTopicText();
            }
        }
    }

    @Override
    protected void setTabSelected(int position, boolean isScrolled) {

    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        inputLayout = (FitInputLayout) v.findViewById(CommunityIdRes.layout_fit_input_layout);
        inputRoot = (ViewGroup) v.findViewById(CommunityIdRes.activity_community_post_input);
        titleEdit = (EditText) v.findViewById(CommunityIdRes.activity_community_post_input_title);
        contentContainer = (ViewGroup) v.findViewById(CommunityIdRes.activity_community_post_input_content_layout);
        contentEdit = (ReplyContentEditText) v.findViewById(CommunityIdRes.activity_community_post_input_content);
        faceButton = (ImageView) v.findViewById(CommunityIdRes.activity_community_post_input_face);
        topicView = (TextView) v.findViewById(CommunityIdRes.activity_community_post_choice_topic);

        // Tapping the topic text starts the chooser; its answer arrives in onActivityResult.
        topicView.setOnClickListener(new PlateChoiceListener(this));

        // Shows a plate stored earlier through setPlate, or the prompt if there is no name.
        this.refreshTopicText();

        // Registers PostLayoutListener on the input layout's view tree.
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PostLayoutListener(this));
        ViewUtils.addLengthLimit(titleEdit, -16777216);
        ViewUtils.addLengthLimit(contentEdit, -16777216);
        // Both fields route touches through onTouch, which closes the child's auxiliary panel
        // before the field takes focus.
        titleEdit.setOnTouchListener(this);
        contentEdit.setOnTouchListener(this);
        // initTitle and initContent are read only here, so setPostTitle or setPostContent called
        // after the views exist changes nothing on screen.
        titleEdit.setText(initTitle);
        contentEdit.setText(initContent);
    }

    @Override
    public boolean onTouchRegion(Rect visibleScreen, Point point) {
        // The child decides the touch region while it exists; otherwise the base implementation
        // does.
        return normalFragment != null ? normalFragment.onTouchRegion(visibleScreen, point) : super.onTouchRegion(visibleScreen, point);
    }

    @Override
    public boolean isScrollAtTop() {
        return normalFragment != null ? normalFragment.isScrollAtTop() : super.isScrollAtTop();
    }

    public void setPlate(String id, String name) {
        plateId = id;
        plateName = name;
    }

    public String getPlateName() {
        return plateName;
    }

    /**
     * Returns false and toasts when no plate id is set, for example before the user has chosen one
     * and setPlate was never called.
     */
    public boolean checkPlateSelected() {
        boolean flag = true;
        if (TextUtils.isEmpty(plateId)) {
            ToastUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u8981\u53d1\u5e03\u7684\u6a21\u5757\uff01");
            flag = false;
        }
        return flag;
    }

    /**
     * Returns "" both when the field is missing and when validation fails; in the failing case
     * validateTitle has already toasted. On success the keyboard is hidden before the text is
     * returned.
     */
    public String getValidTitle() {
        String s = "";
        if (null != titleEdit) {
            if (!PostEditFragment.validateTitle(titleEdit)) {
                s = "";
            } else {
                KeyboardUtils.hideSoftInput(context, titleEdit);
                s = titleEdit.getText().toString();
            }
        }
        return s;
    }

    /**
     * Same contract as getValidTitle, applied to the content field with the 15-character minimum.
     */
    public String getValidContent() {
        String s = "";
        if (null != contentEdit) {
            if (!validateContent(contentEdit)) {
                s = "";
            } else {
                KeyboardUtils.hideSoftInput(context, contentEdit);
                s = contentEdit.getText().toString();
            }
        }
        return s;
    }

    /**
     * Raw list of the child's images; null before initTabs or after releaseTabs.
     */
    public List getNormalPostList() {
        return normalFragment != null ? normalFragment.getImages() : null;
    }

    @Override
    public void onFragmentShow(boolean userFirstShowed) {
        super.onFragmentShow(userFirstShowed);
        // Runs only on the first user-visible show and only once, guarded by shown; the videoPost
        // flag must be set before this point to take effect.
        if (userFirstShowed && !shown) {
            if (!videoPost) {
                normalFragment.setPostNormal(contentEdit);
            } else {
                // For video posts the input layout and input root shrink to wrap their content,
                // the root loses its gravity, and the content container is fixed at 150dp
                // converted to pixels. The face button is shown and both views are handed to the
                // child. adjustLayout comes last so it sees the new parameters. The casts require
                // a FrameLayout and LinearLayout parents.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inputLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                inputLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) inputRoot.getLayoutParams();
                layoutParams1.gravity = Gravity.NO_GRAVITY;
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                inputRoot.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
                layoutParams2.height = DensityUtils.dip2px(context, 150.0F);
                contentContainer.setLayoutParams(layoutParams2);
                faceButton.setVisibility(View.VISIBLE);
                normalFragment.replaceInputViews(contentEdit, faceButton);
                inputLayout.adjustLayout();
            }
            shown = true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (normalFragment != null) {
            normalFragment.hideAuxPanel();
        }
        // Returning false leaves the event unconsumed, so the EditText still receives it and can
        // take focus and place the cursor.
        return false;
    }

    public void setPostContent(String content) {
        initContent = content;
    }

    public void setPostTitle(String title) {
        initTitle = title;
    }

    public void setPostVideo(boolean z) {
        videoPost = z;
    }

    private void refreshTopicText() {
        // An empty or null name shows the prompt text instead of a plate name.
        if (TextUtils.isEmpty(this.plateName)) {
            topicView.setText("\u8bf7\u9009\u62e9\u8981\u53d1\u5e16\u7684\u6a21\u5757");
        } else {
            topicView.setText(this.plateName);
        }
    }
}
