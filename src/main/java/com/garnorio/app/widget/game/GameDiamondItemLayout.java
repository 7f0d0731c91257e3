/*
 * Row of the diamond game list that is also a download button. setEntityGameBean first hands the
 * bean to the base class, then loads the icon and builds a name line with a styled category label
 * plus a size and download-count line. Progress updates only forward the state code to
 * setDownloadStatus.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.style.TextStyleSpan;
import com.garnorio.m25258.widget.download.ApkDownloadButton;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;

public class GameDiamondItemLayout extends ApkDownloadButton {
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;

    public GameDiamondItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.activity_game_diamond_detail_item_icon);
        nameView = (TextView) findViewById(R.id.activity_game_diamond_detail_item_name);
        descView = (TextView) findViewById(R.id.activity_game_diamond_detail_item_desc);
        // Assigns the inherited button field to this row's download text view.
        button = (TextView) findViewById(R.id.activity_game_diamond_detail_item_down);
    }

    @Override
    protected void updateProgress(String id, int progress, int total, String status, int currentProgress) {
        setDownloadStatus(currentProgress);
    }

    @Override
    protected void applyStyle(boolean isGame, int status, int fraction) {
    }

    public void setEntityGameBean(GameSummaryBean gameBean) {
        // Registers the bean with the base class before any view is filled.
        super.setDownloadInfoBean(gameBean);
        ImageLoaderUtils.displayImage(gameBean.filePath, iconView,
                ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(gameBean.iconUrl);
        // 分类
        TextStyleSpan typeSpan = new TextStyleSpan(DensityUtils.spToPx(getContext(), 14),
                DensityUtils.dipToPx(getContext(), 0.5f), 0xff66b4fc);
        // The span covers the whole category string; with SPAN_EXCLUSIVE_INCLUSIVE, text later
        // inserted at its end would also take the style.
        SpannableString cateNameSpannable = new SpannableString(gameBean.categoryName);
        cateNameSpannable.setSpan(typeSpan, 0, cateNameSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Two spaces separate the name from the category label, as in "Name  Category".
        content.append("  ");
        content.append(cateNameSpannable);
        nameView.setText(content);
        // 设置大小和下载数
        StringBuffer sb = new StringBuffer()
                .append(SizeFormatter.formatFileSize(gameBean.totalSize))
                .append(" | ")
                .append(SizeFormatter.formatCount(gameBean.progress) + "下载");
        // No category appears in this line because it already sits in the name line.
        descView.setText(sb);

    }
}
