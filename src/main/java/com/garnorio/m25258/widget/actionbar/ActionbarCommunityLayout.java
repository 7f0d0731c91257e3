/*
 * Action bar for the community section with a message entry. Once inflation finishes, it looks up
 * its child views and makes itself the click handler of the message entry. A tap opens the message
 * screen. The constructor registers the layout with ViewBinder so the owning context can drive
 * release.
 */
package com.garnorio.m25258.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.widget.actionbar.ActionbarTitleLayout;
import com.garnorio.app.R;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.login.UserManager;

/**
 * 社区模块的Actionbar
 */
public class ActionbarCommunityLayout extends ActionbarTitleLayout implements View.OnClickListener, Releasable {

    private View messageButton;
    private TextView messageCountView;

    public ActionbarCommunityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    private void initViews() {
        messageButton = findViewById(R.id.layout_actionbar_msg);
        messageCountView = (TextView) findViewById(R.id.layout_actionbar_msg_num);
        messageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(messageButton)) {
            // When checkLoginOrPrompt returns false, nothing is opened.
            if (UserManager.getInstance().checkLoginOrPrompt()) {
                AccountRouter.startMessageActivity(getContext());
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
