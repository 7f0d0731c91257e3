/*
 * Non-cancelable dialog that shows the text being posted above a progress view. initViews fills in
 * the text and keeps a reference to the progress view. setProgress forwards values to that view
 * until dismiss clears the reference; after that, progress calls do nothing.
 */
package com.garnorio.m25258.community.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.dialog.BaseDialog;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.view.PostProgressView;

public class PostProgressDialog extends BaseDialog {

    private String postContent;
    private PostProgressView progressView;

    public PostProgressDialog(Context context, String postContent) {
        super(context);
        // Back presses and outside taps cannot close it, so only an explicit dismiss removes it.
        this.setCancelable(false);
        this.postContent = postContent;
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.dlg_post;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.progressView = null;
    }

    @Override
    protected void initViews(View view) {
        TextView tvContent = (TextView) view.findViewById(CommunityIdRes.dlg_post_content);
        tvContent.setText(this.postContent);
        this.progressView = (PostProgressView) view.findViewById(CommunityIdRes.dlg_post_progress);
    }

    public void setProgress(int progress) {
        if (this.progressView != null) {
            this.progressView.setProgress(progress);
        }
    }
}
