/*
 * Base for AlertDialogs: the content view is inflated from the subclass's layout id when the
 * dialog is created, then handed to initViews so its child views can be found.
 */
package com.garnorio.pelrorel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 自定义Dialog
 */
public abstract class BaseDialog extends AlertDialog {

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Final, so every subclass gets the same order: inflate, set the content view, then initViews.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        initViews(root);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View root);
}
