/*
 * Shows one video tile made of a cover icon, a title and a description, found once in
 * onFinishInflate. Every setter loads the cover through ImageLoaderUtils with a gray placeholder
 * and passes a width and height ratio to the cover icon. setInfo and setInfoByType delegate to
 * setInfoFull, which switches between landscape styling (left-aligned, padded title, description
 * visible) and portrait styling (description hidden, title centred). setInfoWidthRatio applies
 * landscape-style alignment and padding with caller-chosen ratios but leaves the description's
 * visibility as it was.
 */
package com.garnorio.m25258.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.view.HomeCoverIcon;

/**
 * 视频竖版布局
 */
public class VideoVerticalLayout extends LinearLayout {

    public VideoVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 图标
     */
    private HomeCoverIcon coverIcon;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 描述
     */
    private TextView descText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        coverIcon = (HomeCoverIcon) findViewById(R.id.fragment_home_item_cover);
        titleText = (TextView) findViewById(R.id.fragment_home_item_title);
        descText = (TextView) findViewById(R.id.fragment_home_item_desc);
    }

    /**
     * 设置数据
     *
     * @param iconUrl
     * @param title
     * @param desc
     */
    public void setInfo(String iconUrl, String title, String desc) {
        // Portrait tile with a 17:10 cover ratio and an empty game id.
        setInfoFull(iconUrl, title, desc, false, 17, 10, "");
    }

    /**
     * 设置数据,可设置宽、高比例
     *
     * @param iconUrl
     * @param title
     * @param desc
     * @param ratio_x 图标宽度比例
     * @param ratio_y 图标高度比例
     */
    public void setInfoWidthRatio(String iconUrl, String title, String desc, int ratio_x, int ratio_y) {
        ImageLoaderUtils.displayImage(iconUrl, coverIcon, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        titleText.setText(title);
        this.descText.setText(desc);
        descText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The ratio pair sets the cover icon's width and height proportion, e.g. 17 and 10 for the
        // default tile.
        coverIcon.setRatio_x(ratio_x);
        coverIcon.setRatio_y(ratio_y);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // 2.5dp is converted to pixels for the current screen density before use as top padding.
        titleText.setPadding(0, DensityUtils.dip2px(getContext(), 2.5f), 0, 0);
        titleText.setPadding(0, DensityUtils.dip2px(getContext(), 2.5f), 0, 0);
    }

    /**
     * 设置数据
     *
     * @param iconUrl
     * @param title
     * @param desc
     * @param boo     是否是横版
     * @param ratio_x 图标宽度比例
     * @param ratio_y 图标高度比例
     */
    public void setInfoFull(String iconUrl, String title, String desc, boolean boo, int ratio_x, int ratio_y, String game_id) {
        ImageLoaderUtils.displayImage(iconUrl, coverIcon, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        titleText.setText(title);
        descText.setText(desc);
        descText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        coverIcon.setRatio_x(ratio_x);
        coverIcon.setRatio_y(ratio_y);
        // Portrait hides the description with GONE so it takes no space; the landscape branch does
        // not set it visible again, so a tile first set as portrait keeps its description hidden.
        if (!boo) {
            // 竖版不显示描述,标题居中
            descText.setVisibility(View.GONE);
            titleText.setGravity(Gravity.CENTER);
        } else {
            // Top padding is only applied in landscape, where the title sits left-aligned above
            // the description.
            titleText.setPadding(0, DensityUtils.dip2px(getContext(), 2.5f), 0, 0);
            titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 设置数据
     *
     * @param iconUrl
     * @param title
     * @param desc
     * @param boo     是否是横版
     */
    public void setInfoByType(String iconUrl, String title, String desc, boolean boo, String game_id) {
        // Landscape uses a 320:180 ratio (16:9) and portrait 660:290; e.g. boo true calls
        // setInfoFull with ratio_x 320 and ratio_y 180.
        setInfoFull(iconUrl, title, desc, boo, boo ? 320 : 660, boo ? 180 : 290, game_id);
    }
}
