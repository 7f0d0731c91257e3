/*
 * Handles a tap on a circle row. It marks the row's check icon selected, then ends the hosting
 * activity with RESULT_OK and an Intent carrying the circle id and name under value_id and
 * value_name.
 */
package com.garnorio.m25258.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.community.bean.CommunityCircleBean;

// 选中圈子
class CircleSelectListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final ImageView iconView;
    final Context context;
    final CommunityCircleBean circle;

    CircleSelectListener(CircleListAdapter adapter, ImageView iconView, Context context, CommunityCircleBean circle) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.context = context;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        iconView.setSelected(true);

        // The context given to the adapter must be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.putExtra("value_id", circle.circleId);
        intent.putExtra("value_name", circle.circleName);
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }
}
