/*
 * Holds HeaderFooterAdapter's header and footer rows, and its blank row when no content adapter is
 * set.
 */
package com.pelrorel.reclyer.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.BaseViewHolder;

/**
 * 功能描述: 头和底部的视图holder
 */
public class FixedViewHolder extends BaseViewHolder {

    public FixedViewHolder(View v, RecyclerView.Adapter adapter) {
        super(v, adapter);
    }
}
