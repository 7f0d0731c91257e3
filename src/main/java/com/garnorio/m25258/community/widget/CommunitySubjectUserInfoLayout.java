/*
 * Header showing a user's avatar, name and level info, and a time line. Child views are found in
 * onFinishInflate, so bind needs an inflated instance. It also must not run after release, which
 * nulls those views. bind stores the user id, loads the avatar with a no-avatar placeholder
 * option, and passes the name, level and expert flag to the info layout. It then shows the
 * supplied spannable as the time text.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.m25258.community.view.VipImageView;

/**
 * 用户的基本信息
 */
public class CommunitySubjectUserInfoLayout extends LinearLayout implements View.OnClickListener, Releasable {
    private VipImageView avatarView;
    private CustomerInfoLayout infoLayout;
    private TextView timeView;

    private String userId;

    public CommunitySubjectUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context, this);
    }

    private void bindViews(View view) {
        // 用户头像
        avatarView = view.findViewById(CommunityIdRes.layout_subject_item_customer_icon);
        // 用户基本信息
        infoLayout = view.findViewById(CommunityIdRes.layout_customer_info);
        // 时间
        timeView = view.findViewById(CommunityIdRes.layout_subject_item_customer_time);
    }

    /**
     * isExpert becomes the third argument of setCustomerInfo; the comment layout passes the user's
     * verified flag here.
     */
    public void bind(String userId, int isVip, String userIcon, String userName, int level, boolean isExpert, Spannable content) {
        this.userId = userId;
        // 加载头像
        ImageLoaderUtils.displayImage(userIcon, avatarView, ImageLoaderUtils.buildDisplayOptions(DrawableResources.lion_m25258_user_noavatar));
        // 设置基本信息
        infoLayout.setCustomerInfo(userName, level, isExpert);
        // 时间
        timeView.setText(content);
    }

    @Override
    public void release() {
        if (avatarView != null) {
            avatarView.setOnClickListener(null);
            avatarView = null;
        }

        // infoLayout loses its children as well as the reference, so it cannot be reused after
        // release.
        if (infoLayout != null) {
            infoLayout.removeAllViews();
            infoLayout = null;
        }

        timeView = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews(this);
    }
}
