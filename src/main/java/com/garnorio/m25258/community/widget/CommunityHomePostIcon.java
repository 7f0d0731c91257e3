/*
 * Post button on the community home. The constructor attaches a PostIconClickListener built with
 * this icon. showPopup, once the login check passes, replaces any open dialog with a new post-type
 * ChoicePostDialog. release dismisses that dialog and removes the click listener.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.m25258.community.dialog.ChoicePostDialog;
import com.garnorio.m25258.login.UserManager;

/**
 * 社区首页的发帖图标,点击弹出发帖类型选择框
 */
public class CommunityHomePostIcon extends RatioColorFilterImageView implements Releasable {

    // 选择发帖类型的弹出框
    private ChoicePostDialog popup;


    public CommunityHomePostIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 绑定
        ViewBinder.getInstance().bind(context, this);
        // 点击事件
        setOnClickListener(new PostIconClickListener(this));
    }


    /**
     * 关闭选择框
     */
    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public void showPopup() {
        if (UserManager.getInstance().checkLoginOrPrompt()) {
            // Any dialog still held is dismissed first, so at most one dialog is kept at a time.
            dismissPopup();
            // The dialog is given the static current circle only when one is set and its id is not
            // "recommend"; otherwise it is given null.
            if (CommunityCircleBean.instance == null
                    || "recommend".equals(CommunityCircleBean.instance.circleId)) {
                popup = new ChoicePostDialog(getContext(), null);
            } else {
                popup = new ChoicePostDialog(getContext(), CommunityCircleBean.instance);
            }
            popup.show();
        }
    }

    /**
     * 将不用的对象引用置空
     */
    @Override
    public void release() {
        dismissPopup();

        setOnClickListener(null);
    }

}
