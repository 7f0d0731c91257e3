/*
 * Fills one row of a user's game-collection list from a GameSummaryBean. Child views are looked up
 * once in onFinishInflate, so bindData only works after the layout has been inflated. bindData
 * loads filePath as the icon, shows iconUrl as the title, builds a category-and-size info line,
 * and attaches a cancel listener that calls the supplied callback and a whole-row listener that
 * opens game details. The constructor registers the layout with ViewBinder as a Releasable, and
 * release drops the views and both listeners.
 */
package com.garnorio.app.widget.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;

/**
 * 描述:用户游戏收藏数据显示布局
 */
public class UserCollectionGameLayout extends LinearLayout implements Releasable {
    /**
     * 图标
     */
    private ImageView icon;
    /**
     * 标题
     */
    private TextView title;

    /**
     * 信息提示
     */
    private TextView info;

    /**
     * 描述
     */
    private TextView desc;

    /**
     * 取消收藏按钮
     */
    private TextView cancel;

    public UserCollectionGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens before inflation finishes, so release may run while cancel is still
        // null, which is why it checks cancel before clearing its listener.
        ViewBinder.getInstance().register(context, this);
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        icon = (ImageView) findViewById(R.id.activity_collection_game_item_icon);
        title = (TextView) findViewById(R.id.activity_collection_game_item_title);
        info = (TextView) findViewById(R.id.activity_collection_game_item_info);
        desc = (TextView) findViewById(R.id.activity_collection_game_item_desc);
        cancel = (TextView) findViewById(R.id.activity_collection_game_item_cancel);
    }

    /**
     * 设置数据
     */
    public void bindData(GameSummaryBean data, GameCollectionCancelCallback collectionCancelCallback) {
        // 设置图标
        ImageLoaderUtils.displayImage(data.filePath, icon, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        // 标题
        title.setText(data.iconUrl);
        // 信息
        StringBuffer stringBuffer = new StringBuffer();
        // Example: category "RPG" gives "RPG | " followed by the formatted size, while a null or
        // empty category leaves only the size.
        if (!TextUtils.isEmpty(data.categoryName)) {
            stringBuffer.append(data.categoryName);
            stringBuffer.append(" | ");
        }
        stringBuffer.append(SizeFormatter.formatFileSize(data.totalSize));
        info.setText(stringBuffer);
        // 描述
        desc.setText(data.summary);
        // 取消收藏
        cancel.setOnClickListener(new GameCollectionCancelListener(this,collectionCancelCallback));
        // 整体点击
        setOnClickListener(new GameCollectionItemClickListener(this,data));
    }

    @Override
    public void release() {
        icon = null;
        title = null;
        info = null;
        desc = null;
        if (cancel != null) {
            cancel.setOnClickListener(null);
            cancel = null;
        }
        // The row's own listener is cleared too, so a released row no longer opens game details.
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after super has attached the inflated children; before this
        // point findViewById would find nothing.
        initViews();
    }
}
