/*
 * Abstract base for action bar views: it registers with ViewBinder on construction, passes itself
 * to the subclass's findViews once inflation finishes, and holds the listener that subclasses
 * notify. setVisibility is forwarded to the subclass's title layout, and release() clears the
 * handler's queued work.
 */
package com.garnorio.pelrorel.widget.actionbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorel.ui.BaseLayout;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

public abstract class ActionbarBaseLayout extends BaseLayout implements Releasable {


    protected ActionbarListener basicAction;

    protected Handler handler = new WeakHandler(this);

    public ActionbarBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    protected void handleMessage(Message msg) {

    }


    protected abstract void findViews(View root);

    @Override
    public void release() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        // From here on handler is null, so subclass code that posts to it must check first.
        handler = null;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        findViews(this);
    }

    public void setActionbarBasicAction(ActionbarListener l) {
        this.basicAction = l;
    }

    @Override
    public void setVisibility(int visibility) {
        ViewGroup viewGroup = getTitleLayout();
        if (viewGroup != null) {
            viewGroup.setVisibility(visibility);
        }
    }

    protected abstract ViewGroup getTitleLayout();
}
