/*
 * Circular avatar image view that is Releasable and returns false from showBorder, so the base
 * class draws no border around it.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.view.icon.CircleShaderImageView;

public class VipImageView extends CircleShaderImageView implements Releasable {
    public VipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void release() {

    }

    @Override
    protected boolean showBorder() {
        return false;
    }
}
