/*
 * Hosts the reply input bar: an edit text, a send view and two panels placed in one container,
 * photo selection as tab 0 and emoji selection as tab 1, shown or hidden through selectTab. Icon
 * clicks toggle a panel, while back, touches on the input and a finished reply close it with
 * selectTab(-1). Emoji taps arrive from EmojiPageFragment and are typed into the edit text. Photo
 * choices arrive from PhotoChoiceManager and open the photo panel. Reply events and state queries
 * go to the ReplyHost set through setOnReplyCommentAction.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.pelrorel.fragment.TabFragment;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityPhotoBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.community.bean.CommunityTextBean;
import com.garnorio.m25258.community.photo.PhotoChoiceListener;
import com.garnorio.m25258.community.photo.PhotoChoiceManager;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyHost;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.widget.reply.FitInputLayout;
import com.garnorio.m25258.community.widget.reply.ReplyContentEditText;
import com.garnorio.m25258.community.widget.reply.ReplyDoneListener;
import com.garnorio.m25258.community.widget.reply.ReplyImgsProvider;
import com.garnorio.m25258.community.widget.reply.ReplySendView;
import com.garnorio.m25258.community.widget.reply.emoji.EmojiSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论/回复用的Fragment
 */
public class ReplyFragment extends TabFragment implements
        PhotoChoiceListener, ReplyHost,
        UserClickListener, ReplyDoneListener,
        EmojiSelectListener, ReplyImgsProvider {

    private ReplyPhotoFragment photoFragment; // 图片选择
    private EmojiPageFragment emojiFragment; // 表情选择

    private FitInputLayout inputLayout;

    private ViewGroup bottomLayout;
    private ImageView photoIcon;
    private ImageView emojiIcon;
    private ViewGroup auxLayout;

    /**
     * Closes the open panel whenever the input is touched; it is attached to the edit text in
     * initViews.
     */
    private View.OnTouchListener touchListener = new ReplyTouchListener(this);

    private ReplyContentEditText contentEditText;
    private ReplySendView sendView;

    /**
     * Receives onReply and answers isReplyEnabled and getClickSpan. Without one, replies go
     * nowhere, isReplyEnabled is false and getClickSpan is null.
     */
    private ReplyHost replyCommentListener;

    /**
     * Takes effect only if set before initViews, where it hides the photo icon.
     */
    private boolean hideImgIcon;
    /**
     * Passed to the send view in initData, so setSubjectId has to be called before that.
     */
    private String subjectId;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_reply;
    }

    @Override
    protected void initData() {
        super.initData();
        sendView.setReplyContentEditText(contentEditText);
        sendView.setSubjectId(subjectId);
        // This registration is undone in releaseTabs.
        PhotoChoiceManager.getInstance().addOnPhotoChoiceAction(this);
    }

    @Override
    public void initTabs() {
        photoFragment = new ReplyPhotoFragment();
        emojiFragment = new EmojiPageFragment();
        emojiFragment.setOnEmojiAction(this);

        // Both panels start added but hidden; setTabSelected later shows or hides each one with
        // its own transaction.
        FragmentTransaction transaction = fragmentTransaction.beginTransaction();
        transaction.add(CommunityIdRes.layout_framelayout, photoFragment);
        transaction.add(CommunityIdRes.layout_framelayout, emojiFragment);
        transaction.hide(photoFragment);
        transaction.hide(emojiFragment);
        transaction.commit();
    }

    @Override
    public boolean handleBackPressed() {
        boolean handled;
        // A non-negative index means a panel is open. Back then closes it and is consumed instead
        // of reaching the base handling.
        if (getSelectedIndex() >= 0) {
            selectTab(-1);
            handled = true;
        } else {
            handled = super.handleBackPressed();
        }

        return handled;
    }

    @Override
    protected void releaseTabs() {
        PhotoChoiceManager.getInstance().removeOnPhotoChoiceAction(this);
        replyCommentListener = null;
        if (inputLayout != null) {
            inputLayout.setOnFitInputLayoutTouchAction(null);
            inputLayout.removeAllViews();
            inputLayout = null;
        }
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (photoIcon != null) {
            photoIcon.setOnClickListener(null);
            photoIcon = null;
        }
        if (emojiIcon != null) {
            emojiIcon.setOnClickListener(null);
            emojiIcon = null;
        }
        if (contentEditText != null) {
            contentEditText.setOnTouchListener(null);
            contentEditText = null;
        }
        if (sendView != null) {
            sendView.setOnReplyCommentAction(null);
            sendView = null;
        }
        if (auxLayout != null) {
            auxLayout.removeAllViews();
            auxLayout = null;
        }

        photoFragment = null;
        if (emojiFragment != null) {
            emojiFragment.setOnEmojiAction(null);
            emojiFragment = null;
        }
        subjectId = null;
    }

    @Override
    public void onReplyDone() {
        // Closes any panel and the keyboard when the reply is reported done.
        selectTab(-1);
        KeyboardUtils.hideKeyboard(context, contentEditText);
    }

    private void toggleTab(View tabView, int index) {
        KeyboardUtils.hideKeyboard(context, contentEditText);
        // The icon's flipped selected state decides the outcome: selected opens the given panel,
        // deselected closes all panels with -1.
        tabView.setSelected(!tabView.isSelected());
        if (tabView.isSelected()) {
            selectTab(index);
        } else {
            selectTab(-1);
        }
    }

    @Override
    protected void setTabSelected(int index, boolean selected) {
        BaseHandlerFragment fragment = null;
        View icon = null;
        // Index 0 maps to the photo panel and icon, and 1 to the emoji panel and icon. Any other
        // index, such as -1, matches neither, so no transaction runs and no icon changes.
        switch (index) {
            case 0:
                fragment = photoFragment;
                icon = photoIcon;
                break;
            case 1:
                fragment = emojiFragment;
                icon = emojiIcon;
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = fragmentTransaction.beginTransaction();
            if (selected) {
                transaction.show(fragment);
                setAuxVisible(true);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }

        if (icon != null) {
            icon.setSelected(selected);
        }

        setAuxVisible(selected && index == -1 ? false : true);
    }

    /**
     * Shows or collapses the area holding the panels; GONE also frees its space.
     */
    private void setAuxVisible(boolean auxVisible) {
        if (auxLayout != null) {
            auxLayout.setVisibility(auxVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        inputLayout = (FitInputLayout) view.findViewById(CommunityIdRes.layout_fit_input_layout);
        inputLayout.setOnFitInputLayoutTouchAction(this);

        bottomLayout = (ViewGroup) view.findViewById(CommunityIdRes.fragment_reply_bottom_layout);
        photoIcon = (ImageView) view.findViewById(CommunityIdRes.fragment_reply_photo);
        emojiIcon = (ImageView) view.findViewById(CommunityIdRes.fragment_reply_emoji);
        photoIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);

        auxLayout = (ViewGroup) view.findViewById(CommunityIdRes.fragment_reply_aux_action);
        setAuxVisible(false);

        contentEditText = (ReplyContentEditText) view.findViewById(CommunityIdRes.fragment_reply_content);
        contentEditText.setOnTouchListener(touchListener);

        sendView = (ReplySendView) view.findViewById(CommunityIdRes.fragment_reply_send);
        sendView.setOnReplyCommentAction(this);
        sendView.setOnReplyImgsAction(this);
        // Relies on setHideImgIcon having been called before the views were built.
        if (hideImgIcon)
            photoIcon.setVisibility(View.GONE);
    }

    @Override
    public void onReply(CommunityCommentBean replyEntity, CommunityReplyBean entity) {
        if (replyCommentListener != null) {
            replyCommentListener.onReply(replyEntity, entity);
        }
    }

    /**
     * Moves input to another pair of views. It hides the built-in bottom bar, pins the input
     * layout to the top, stops its touch action and calls onOutsideTouch, then points
     * contentEditText at the given edit text. Needs initViews to have run, since it uses
     * bottomLayout, inputLayout and emojiIcon.
     */
    public void replaceInputViews(ReplyContentEditText newContentEditText,
                                  ImageView newEmojiIcon) {
        bottomLayout.setVisibility(View.GONE);
        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.onOutsideTouch();

        contentEditText = newContentEditText;
        // The new icon takes the old icon's id. Because onClick compares views by reference, only
        // the new icon now toggles the emoji panel.
        newEmojiIcon.setId(emojiIcon.getId());
        emojiIcon = newEmojiIcon;
        emojiIcon.setOnClickListener(this);
    }

    @Override
    public void onUserClick(String rpyId, String usrId, String usrNick) {
        if (contentEditText != null)
            contentEditText.onUserClick(rpyId, usrId, usrNick);
    }

    @Override
    public boolean isPointInside(Rect viewRect, Point point) {
        // While the emoji panel is open, the check is delegated to its pager; otherwise the base
        // handling applies.
        if (1 == getSelectedIndex() && emojiFragment != null) {
            return emojiFragment.isPointInside(viewRect, point);
        }else
        return super.isPointInside(viewRect, point);
    }


    @Override
    public boolean isAtFirstPage() {
        // Same delegation as isPointInside: the page position comes from the emoji pager only
        // while tab 1 is open.
        if (1 == getSelectedIndex() && emojiFragment != null) {
            return emojiFragment.isAtFirstPage();
        }else
        return super.isAtFirstPage();
    }

    public void hideAuxPanel() {
        selectTab(-1);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(context, contentEditText);
    }

    @Override
    public List<String> getImages() {
        List<String> imgs = new ArrayList<String>();
        if (photoFragment == null)
            return imgs;

        List<CommunityPhotoBean> paths = photoFragment.getPhotos();
        if (paths == null)
            return imgs;
        for (CommunityPhotoBean path : paths) {
            if (1 == path.position) {
                Uri uri = Uri.parse(path.path);
                imgs.add(uri.getSchemeSpecificPart());
            }else {
                imgs.add(path.title);
            }
        }
        return imgs;
    }

    /**
     * Empties the photo panel's selection and redraws it; does nothing after release.
     */
    public void reloadPhotos() {
        if (photoFragment != null) {
            photoFragment.reloadPhotos();
        }
    }

    @Override
    public boolean isReplyEnabled() {
        if (replyCommentListener != null) {
            return replyCommentListener.isReplyEnabled();
        }
        return false;
    }

    @Override
    public ReplyClickableSpan getClickSpan() {
        if (replyCommentListener != null) {
            return replyCommentListener.getClickSpan();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first. Then the photo icon toggles tab 0 and the emoji icon
        // toggles tab 1.
        super.onClick(v);
        if (v.equals(photoIcon))
            toggleTab(v, 0);
        else if (v.equals(emojiIcon))
            toggleTab(v, 1);
    }

    @Override
    public void onEmojiSelected(CommunityTextBean bean) {
        String emojiName = bean.text;
        // Emoji without text are ignored.
        if (TextUtils.isEmpty(emojiName)) {
            return;
        }
        if (!contentEditText.isFocused()) {
            contentEditText.requestFocus();
        }
        // A name containing "del" acts as backspace. A down and an up KEYCODE_DEL event are sent
        // to the edit text, so it deletes as a key press would; on empty text nothing is sent.
        if (emojiName.contains("del")) {
            if (contentEditText.getText().length() == 0)
                return;
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            contentEditText.dispatchKeyEvent(downEvent);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            contentEditText.dispatchKeyEvent(upEvent);
            return;
        }

        if (context != null) {
            // Wraps the name in the text_emoji_fomatted string resource; without a context the raw
            // name is inserted.
            emojiName = getString(StringRes.text_emoji_fomatted, emojiName);
        }
        if (contentEditText != null) {
            contentEditText.setEmojiText(emojiName);
        }
    }

    @Override
    public void onPhotoChoice(CommunityPhotoBean... photoPaths) {
        if (photoFragment == null)
            return;

        // clearHandler is true when no photo is held yet. The photo panel opens if photos are
        // already held or this choice carries any. For example, an empty selection with an empty
        // choice leaves the panels as they are, while an empty selection with two new photos opens
        // tab 0.
        boolean needHandler = photoFragment.clearHandler();
        if (!needHandler || photoPaths.length > 0) {
            selectTab(0);
        }
    }

    public void setHideImgIcon(boolean hideImgIcon) {
        this.hideImgIcon = hideImgIcon;
    }

    public void setOnReplyCommentAction(ReplyHost replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    /**
     * Works like replaceInputViews but keeps the bottom bar. It hides the built-in edit text and
     * send view with INVISIBLE, so they still hold their space, and later input goes to the given
     * edit text. Needs inputLayout from initViews.
     */
    public void setPostNormal(ReplyContentEditText replyContentEditText) {
        if (contentEditText != null)
            contentEditText.setVisibility(View.INVISIBLE);
        if (sendView != null)
            sendView.setVisibility(View.INVISIBLE);

        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.onOutsideTouch();
        contentEditText = replyContentEditText;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
