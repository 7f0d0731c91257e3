/*
 * Main tab item that reuses TopCompoundItemView unchanged, with only the two-argument constructor
 * used for layout inflation.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.pelrorel.view.itemview.compound.TopCompoundItemView;

public class MainTabView extends TopCompoundItemView {


    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
