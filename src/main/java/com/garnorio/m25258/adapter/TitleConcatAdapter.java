/*
 * Merges title rows into a content adapter's list. The inherited beans are LaunchBean titles, each
 * holding the absolute row it occupies, and every other row belongs to contentAdapter. Type 0 rows
 * are titles handled by TitleHolder. Other rows are created, bound and given ids by
 * contentAdapter, after shifting the position back by the number of titles above them.
 * contentAdapter must be set through setBaseRecycleViewAdapter before content rows are created or
 * bound.
 */
package com.garnorio.m25258.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.TitleHolder;
import com.garnorio.m25258.bean.LaunchBean;

import java.util.List;

/**
 * 单标题BaseAdapter的拼接Adapter
 * 仅仅处理BeanListAdapter的拼接
 */
public class TitleConcatAdapter extends BeanListAdapter {

    private BeanListAdapter contentAdapter;

    @Override
    public int getItemCount() {
        // The count is titles plus content items. For example, 2 titles and 6 content items make 8
        // rows.
        int result = super.getItemCount();
        if (contentAdapter != null) {
            result += contentAdapter.getItemCount();
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Each title bean's position is the absolute list position it occupies. Any match makes
        // the row a title (type 0).
        for (int i = 0; i < beans.size(); i++) {
            if (((LaunchBean) beans.get(i)).position == position) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public BaseViewHolder newHolder(View view, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TitleHolder(view, this);
                break;
            default:
                // Content holders come from contentAdapter, which has no null check here.
                holder = contentAdapter.newHolder(view, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes RecyclerView's binding through bindViewHolder so that the title and content split
        // below applies.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // increase counts the titles above position. With titles at 0 and 4, position 5 gets
        // increase 2 and binds content index 3, while position 4 binds the title itself.
        int increase = 0;
        //在标题区
        for (int i = 0; i < beans.size(); i++) {
            LaunchBean bean = (LaunchBean) beans.get(i);
            if (bean.position == position) {
                TitleHolder holder1 = (TitleHolder) holder;
                holder1.setEntityData(bean);
                return;
            } else if (bean.position < position) {
                increase++;
            }
        }

        //在内容区
        contentAdapter.bindViewHolder(holder, position - increase);
    }

    @Override
    public long getItemId(int position) {
        // This uses the same shift as bindViewHolder. Title rows and a missing contentAdapter both
        // give NO_ID.
        int increase = 0;
        for (int i = 0; i < beans.size(); i++) {
            LaunchBean bean = (LaunchBean) beans.get(i);
            if (bean.position < position) {
                increase++;
            } else if (bean.position == position) {
                return RecyclerView.NO_ID;
            }
        }

        if (contentAdapter == null) {
            return RecyclerView.NO_ID;
        }

        // A shifted index outside the content range gets NO_ID instead of reaching contentAdapter.
        if (position >= increase && (position - increase) < contentAdapter.getItemCount()) {
            return contentAdapter.getItemId(position - increase);
        }

        return RecyclerView.NO_ID;
    }

    @Override
    public int getLayoutId(int position) {
        // Returns the title layout for an argument of 0 and otherwise passes the same argument to
        // contentAdapter.
        int layoutId = 0;
        switch (position) {
            case 0:
                layoutId = R.layout.layout_item_title;
                break;
            default:
                layoutId = contentAdapter.getLayoutId(position);
                break;
        }
        return layoutId;
    }

    public void setBaseRecycleViewAdapter(BeanListAdapter baseRecycleViewAdapter) {
        contentAdapter = baseRecycleViewAdapter;
    }

    @Override
    public void setBeans(List beans) {
        // The beans set here are only the title LaunchBeans. Content comes from the adapter given
        // to setBaseRecycleViewAdapter.
        super.setBeans(beans);
    }
}
