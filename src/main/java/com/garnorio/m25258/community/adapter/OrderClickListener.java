/*
 * Toggles the comment sort order from the header text. It flips the adapter's orderDesc, relabels
 * the header and tells the OrderTypeListener.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.garnorio.community.StringRes;

// 设置排序方式
class OrderClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final TextView headerView;

    OrderClickListener(CommentListAdapter adapter, TextView headerView) {
        this.adapter = adapter;
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the label and order type below describe the new state.
        adapter.orderDesc = !adapter.orderDesc;
        // Descending sends "floor_desc"; switching back sends an empty string to setOrderType.
        String orderType = adapter.orderDesc ? "floor_desc" : "";
        String orderName = adapter.orderDesc ? adapter.context.getString(StringRes.text_community_comment_order_time) :
                adapter.context.getString(StringRes.text_community_comment_order_normal);
        headerView.setText(orderName);
        if (adapter.orderListener != null) {
            adapter.orderListener.setOrderType(orderType);
        }
    }
}
