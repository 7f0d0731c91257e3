/*
 * Writes a checkbox's new state back into its bean. When the adapter has a listener, it also
 * passes the bean's download URL and the new state to that listener.
 */
package com.garnorio.m25258.adapter;

import android.widget.CompoundButton;

import com.garnorio.m25258.bean.RelatedVideoBean;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppManageAdapter adapter;
    final RelatedVideoBean item;

    CheckedChangeListener(AppManageAdapter appManageAdapter, RelatedVideoBean RelatedVideoBean) {
        adapter = appManageAdapter;
        item = RelatedVideoBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Updating the bean first keeps the value that bindItem restores on rebind in step with
        // the checkbox.
        item.selected = isChecked;
        if (adapter.listener != null)
            adapter.listener.onItemChecked(item.downloadUrl, isChecked);
    }
}
