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
     * LaunchBean fields are reused: action holds the title, cancelable says whether "more" shows,
     * and resultCode holds the left drawable id.
     */
    public void setEntityData(LaunchBean bean) {
        super.setEntityData(bean);
        titleLayout.setTitle(bean.action);
        titleLayout.showMoreView(bean.cancelable);
        titleLayout.setCompoundDrawablesWithIntrinsicBoundsForLeft(bean.resultCode);

        // The "more" click starts bean.intent, so that intent must be set whenever the more view
        // is shown.
        titleLayout.setOnMoreClickListener(new TitleMoreClickListener(this, bean));
    }


    /**
     * Builds a title row. titlePosition becomes requestCode, the absolute list position
     * TitleConcatAdapter matches on.
     */
    public static LaunchBean createTitleBean(int titlePosition, String titleName, boolean isShowMore, int drawableId, Intent intent) {
        LaunchBean bean = new LaunchBean();
        bean.requestCode = titlePosition;
        bean.action = titleName;
        bean.cancelable = isShowMore;
        bean.resultCode = drawableId;
        bean.intent = intent;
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
