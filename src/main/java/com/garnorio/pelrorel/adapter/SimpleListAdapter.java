/*
 * Minimal BaseListAdapter: newView returns an empty View and bindView does nothing, so rows show
 * no item data.
 */
package com.garnorio.pelrorel.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public class SimpleListAdapter extends BaseListAdapter {
    public SimpleListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindView(Context context, int position, View view) {

    }

    @Override
    public View newView(Context context, int position, View view) {
        return new View(context);
    }
}
