/*
 * Row click handler that inverts one checkbox's state. That change fires the checkbox's own change
 * listener, so tapping anywhere on the row acts like tapping the checkbox.
 */
package com.garnorio.m25258.adapter;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleListener implements View.OnClickListener {
    final AppManageAdapter adapter;
    final CheckBox checkBox;

    CheckToggleListener(AppManageAdapter appManageAdapter, CheckBox checkBox) {
        adapter = appManageAdapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
