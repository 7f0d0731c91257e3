/*
 * Shows the category list from a single GameCategoryListRequest, without paging. The progress view
 * is shown before sending, and GameSimpleListCallback hides it.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameCategoryAdapter;
import com.garnorio.app.request.game.GameCategoryListRequest;

public class GameSimpleListFragment extends com.garnorio.pelrorel.fragment.RecyclerFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected BeanListAdapter createAdapter() {
        // The divider is set while the adapter is created, because this class does not override
        // initRecyclerView.
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
        return new GameCategoryAdapter();
    }

    @Override
    protected void onBeforeRelease() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        showLoading();
        GameCategoryListRequest loader = new GameCategoryListRequest(mContext, new GameSimpleListCallback(this));
        loader.send();
    }
}
