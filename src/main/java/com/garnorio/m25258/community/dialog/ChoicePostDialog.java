/*
 * Shows a dialog offering two ways to start a post in a circle: a normal post or a media post. The
 * constructor copies the circle's id and name into package-visible fields, and the two click
 * listeners read those fields when launching an editor. With a null circle, both fields stay null
 * and are passed on as null.
 */
package com.garnorio.m25258.community.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.pelrorel.dialog.BaseDialog;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCircleBean;

public class ChoicePostDialog extends BaseDialog {

    public ChoicePostDialog(Context context, CommunityCircleBean circle) {
        super(context);
        this.circle = circle;
        if (this.circle != null) {
            this.circleId = this.circle.circleId;
            this.circleName = this.circle.circleName;
        }
    }

    private CommunityCircleBean circle;
    String circleId = null;
    String circleName = null;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.dlg_post_choice;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initViews(View view) {
        // Each listener holds this dialog so it can read the circle fields and then dismiss the
        // dialog after launching.
        view.findViewById(CommunityIdRes.dlg_post_normal).setOnClickListener(new PostNormalClickListener(this));
        view.findViewById(CommunityIdRes.dlg_post_video).setOnClickListener(new PostVideoClickListener(this));
    }
}
