/*
 * Info block at the top of the game detail page showing icon, title, a type line and a star
 * rating. Views are looked up once in onFinishInflate, so setEntityGameDetailBean must be called
 * after inflation.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameInfoBean;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.view.CustomRatingBar;

/**
 * 详情页信息部分布局
 */
public class GameDetailHeaderInfoLayout extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView typeView;
    private CustomRatingBar ratingBar;

    public GameDetailHeaderInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.activity_game_detail_info_icon);
        titleView = (TextView) findViewById(R.id.activity_game_detail_info_title);
        typeView = (TextView) findViewById(R.id.activity_game_detail_info_type);
        ratingBar = (CustomRatingBar) findViewById(R.id.activity_game_detail_info_ratingbar);
    }

    public void setEntityGameDetailBean(GameInfoBean bean) {
        // The icon is loaded from bean.filePath with display options built from common_gray.
        ImageLoaderUtils.displayImage(bean.filePath, iconView,
                ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));

        titleView.setText(bean.iconUrl);
        StringBuffer sb = new StringBuffer();
        // TextUtils.isEmpty is true for null or empty, so a missing category drops both the name
        // and its separator, giving "<size> | <count>下载" instead of "<category> | <size> |
        // <count>下载".
        if (!TextUtils.isEmpty(bean.categoryName)) {
            sb.append(bean.categoryName);
            sb.append(" | ");
        }
        sb.append(SizeFormatter.formatFileSize(bean.totalSize))
                .append(" | ")
                .append(SizeFormatter.formatCount(bean.progress) + "下载");
        typeView.setText(sb);

        // Max 5 with half steps; the integer starsAverageInt is passed as the rating.
        ratingBar.setMax(5);
        ratingBar.setStepSize(0.5f);
        ratingBar.setRating(bean.starsAverageInt);
    }
}
