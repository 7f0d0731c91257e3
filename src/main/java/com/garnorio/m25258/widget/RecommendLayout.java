/*
 * Recommendation-reason section: after inflation it sets the header title from a string resource
 * when the header exists and keeps the content view; setRecommendStr fills it.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 推荐理由
 */
public class RecommendLayout extends LinearLayout implements Releasable {

    private TextView titleView;
    private TextView contentView;

    public RecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context,this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_fragment_item_title);
        if (titleView != null)
            titleView.setText(getResources().getString(R.string.text_recommend));
        // contentView is kept as found, unchecked.
        contentView = (TextView) findViewById(R.id.layout_recommend_content);
    }

    /**
     * release() only clears this layout's own click listener.
     */
    @Override
    public void release() {
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Null or empty text is ignored, leaving any earlier reason on screen; otherwise contentView
     * must exist.
     */
    public void setRecommendStr(String str) {
        // 如果为空则不处理
        if (!TextUtils.isEmpty(str)) {

            // 获取推荐理由组件并设置数据
            contentView.setText(str);

        }
    }

}
