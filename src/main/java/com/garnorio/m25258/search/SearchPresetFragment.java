/*
 * Shows the search presets: a history list and a set of hot keywords that loadData fetches through
 * SearchKeywordsRequest. Each hot keyword becomes a clickable text view. A click on a keyword, or
 * a search action from the history layout, reaches onSearchAction. That method forwards the
 * keyword to the listener set with setOnActionBarSearchAction. releaseViews removes both listener
 * links.
 */
package com.garnorio.m25258.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.LoadingFragment;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.listener.OnSearchActionListener;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.article.CoverTagBean;
import com.garnorio.app.request.selection.SearchKeywordsRequest;
import com.garnorio.m25258.widget.SeachHistoryLayout;

import java.util.List;

/**
 * 游戏搜索预设界面
 */
public class SearchPresetFragment extends LoadingFragment implements OnSearchActionListener {

    /**
     * 热搜内容布局
     */
    private ViewGroup hotKeyLayout;
    /**
     * 历史搜索
     */
    private SeachHistoryLayout historyLayout;

    /**
     * This is the outer receiver for chosen keywords. It may be null, and in that case searches
     * from this screen are dropped.
     */
    private OnSearchActionListener searchActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_preset;
    }

    @Override
    protected int clearHandler() {
        return R.id.fragment_search_preset;
    }

    @Override
    protected void releaseViews() {
        // Both links are cut so that neither this fragment nor the history layout keeps a
        // reference to the other after release.
        this.searchActionListener = null;
        if (historyLayout != null) {
            this.historyLayout.setOnActionBarSearchAction(null);
            this.historyLayout = null;
        }
    }

    @Override
    protected void initViews(View view) {
        this.historyLayout = (SeachHistoryLayout) view.findViewById(R.id.activity_search_history);
        // The history layout reports its searches back to this fragment, which forwards them.
        this.historyLayout.setOnActionBarSearchAction(this);
        this.hotKeyLayout = (ViewGroup) view.findViewById(R.id.activity_search_hot_layout_content);
    }

    /**
     * Only the hot keywords are requested here. The history layout is expected to fill itself.
     */
    @Override
    protected void loadData(Context context) {
        // 搜索热词
        SearchKeywordsRequest specialGridRequest = new SearchKeywordsRequest(this.context, new SearchPresetCallback(this));
        specialGridRequest.send();
    }

    /**
     * 添加热搜
     */
    void addKeyItems(List<CoverTagBean> list) {
        // For each tag, the loop inflates a text view, styles it with the gray-to-red selector,
        // gives it its own click listener bound to that tag, and appends it in list order.
        for (CoverTagBean tagBean : list) {
            TextView textView = (TextView) ViewUtil.inflateLayout(context, R.layout.activity_search_key_item);
            textView.setText(tagBean.tag);
            textView.setBackgroundResource(R.drawable.common_gray_2_red_selector);
            textView.setOnClickListener(new SearchPresetClickListener(this,tagBean));
            hotKeyLayout.addView(textView);
        }
    }

    @Override
    public void onSearchAction(String keyWords) {
        // Both hot keyword clicks and history actions end here. When no outer listener is set, the
        // keyword is ignored.
        if (searchActionListener != null) {
            searchActionListener.onSearchAction(keyWords);
        }
    }

    public void setOnActionBarSearchAction(OnSearchActionListener listener) {
        this.searchActionListener = listener;
    }
}
