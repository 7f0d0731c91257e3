package com.garnorio.m25258.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.app.R;
import com.garnorio.app.game.GameListActivity;
import com.garnorio.m25258.app.video.VideoTopicListActivity;
import com.garnorio.m25258.bean.LaunchBean;
import com.garnorio.m25258.widget.ItemTitleLayout;

/**
 * 单一操作的标题条
 */
public class TitleHolder extends BaseViewHolder {

    private ItemTitleLayout titleLayout;

    public TitleHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        titleLayout = (ItemTitleLayout) view.findViewById(R.id.layout_item_title_layout);
    }

    @Override
    public void setEntityData(Object entityItemBeanList) {
        setEntityData((LaunchBean) entityItemBeanList);
    }

    /**
     * Shows the title, the "more" link when showMore is set, and iconResId as the left drawable.
     */
    public void setEntityData(LaunchBean bean) {
        super.setEntityData(bean);
        titleLayout.setTitle(bean.title);
        titleLayout.showMoreView(bean.showMore);
        titleLayout.setCompoundDrawablesWithIntrinsicBoundsForLeft(bean.iconResId);

        // The "more" click starts bean.moreIntent, so that intent must be set whenever the more
        // view is shown.
        titleLayout.setOnMoreClickListener(new TitleMoreClickListener(this, bean));
    }


    /**
     * Builds a title row. titlePosition becomes position, the absolute list position
     * TitleConcatAdapter matches on.
     */
    public static LaunchBean createTitleBean(int titlePosition, String titleName, boolean isShowMore, int drawableId, Intent intent) {
        LaunchBean bean = new LaunchBean();
        bean.position = titlePosition;
        bean.title = titleName;
        bean.showMore = isShowMore;
        bean.iconResId = drawableId;
        bean.moreIntent = intent;
        return bean;
    }

    /**
     * 游戏列表Intent
     */
    public static Intent createGameListIntent(Context context, String title, String slug, String event_id) {
        Intent intent = new Intent(context, GameListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("slug", slug);
        intent.putExtra("event_id", event_id);
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 视频列表Intent
     *
     * @param title    标题
     * @param event_id 点击事件统计数组
     */
    public static Intent createVideoTopicListIntent(Context context, String title, String slug, String event_id) {
        // Same extras and flag as the game list intent, but targets the video topic list.
        Intent intent = new Intent(context, VideoTopicListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("slug", slug);
        intent.putExtra("event_id", event_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
