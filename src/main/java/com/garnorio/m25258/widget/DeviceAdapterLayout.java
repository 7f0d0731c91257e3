/*
 * Adaptation-info section: after inflation it titles the shared header from a string resource and
 * keeps the content view, which setEntityGameDetailBean fills from a GameInfoBean.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameInfoBean;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 适配信息
 */
public class DeviceAdapterLayout extends LinearLayout implements Releasable {

    private TextView titleView;
    private TextView contentView;

    public DeviceAdapterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context,this);
    }

    /**
     * The title is set only when the header exists; contentView is stored as found.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_fragment_item_title);
        if (titleView != null)
            titleView.setText(getResources().getString(R.string.text_adapter_info));
        contentView = (TextView) findViewById(R.id.layout_adapter_content);
    }

    @Override
    public void release() {
        // release() only clears this layout's own click listener.
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Needs inflation first and a non-null bean; a null adaptedInformation shows as empty text.
     */
    public void setEntityGameDetailBean(GameInfoBean entityGameDetailBean) {
        CharSequence content = entityGameDetailBean.adaptedInformation;
        contentView.setText(content);
    }

}
