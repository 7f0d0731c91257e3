/*
 * Starts the bound LaunchBean's moreIntent from the row's context. TitleHolder's intent builders
 * add FLAG_ACTIVITY_NEW_TASK, so those intents start even from a non-activity context.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.m25258.bean.LaunchBean;

class TitleMoreClickListener implements View.OnClickListener {

    final TitleHolder holder;
    final LaunchBean bean;

    TitleMoreClickListener(TitleHolder holder, LaunchBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.itemView.getContext().startActivity(bean.moreIntent);
    }
}
