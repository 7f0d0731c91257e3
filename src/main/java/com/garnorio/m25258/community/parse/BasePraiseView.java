/*
 * Abstract TextView that shows a praise count and, when clicked, asks a subclass to send a praise
 * request unless the current user has already praised the target. bindPraise must run before
 * clicks matter, because it sets the count and target id that performClick and the subclasses
 * read. Subclasses supply three things: the request in onPraiseRequest, and storage in savePraised
 * and isPraised. The protected praiseCount and updateCountText let the request callbacks raise the
 * shown count after a success.
 */
package com.garnorio.m25258.community.parse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.util.CommonUtils;
import com.garnorio.m25258.login.UserManager;

/**
 * 点赞按钮
 */
public abstract class BasePraiseView extends TextView implements Releasable {
    // 当前点赞数量
    protected int praiseCount;
    // 要处理的目标id
    protected String targetId;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BasePraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context, this);
        // TextView is not clickable by default, so without this a touch would not reach
        // performClick.
        setClickable(true);
    }

    /**
     * 请求点赞
     */
    protected abstract void onPraiseRequest();

    /**
     * bind data
     *
     * @param targetId
     * @param save
     */
    public void bindPraise(int count, String targetId, boolean save) {
        this.praiseCount = count;
        this.targetId = targetId;

        updateCountText();

        if (save) {
            // The save happens before the selected check below, so a praise recorded here shows as
            // selected at once.
            savePraised(this.targetId, UserManager.getInstance().getUserId());
        }

        //show selected or not
        setSelected(isPraised(this.targetId, UserManager.getInstance().getUserId()));

    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    protected void showToast(String msg) {
        // Toasts are dropped while the network is unavailable.
        if (!isNetworkUnavailable()) {
            ToastUtils.showLongToast(getContext(), msg);
        }
    }

    /**
     * 保存点赞
     *
     * @param targetId
     * @param userId
     */
    protected abstract void savePraised(String targetId, String userId);

    /**
     * 判断是否点过赞
     *
     * @param targetId
     * @param userId
     * @return
     */
    protected abstract boolean isPraised(String targetId, String userId);

    @Override
    public void release() {
    }

    @Override
    public boolean performClick() {
        // super runs first so any click listener still fires, and its result is returned whatever
        // the praise outcome.
        boolean done = super.performClick();
        // A user who is not logged in gets no request and no praised toast, only whatever the
        // login check itself shows.
        if (UserManager.getInstance().checkLoginOrPrompt()) {
            if (!isPraised(targetId, UserManager.getInstance().getUserId())) {
                //请求点赞
                onPraiseRequest();
            } else {
                ToastUtils.showLongToast(getContext(), StringRes.toast_praise_is_made);
            }

        }
        return done;
    }

    /**
     * 网络是否不可用
     */
    protected boolean isNetworkUnavailable() {
        return ViewUtil.isNetworkUnavailable(getContext());
    }

    /**
     * Update count text func
     */
    protected void updateCountText() {
        // The count goes through CommonUtils.formatCount with 999 as the limit argument.
        setText(CommonUtils.formatCount(praiseCount, 999));
    }

}
