package com.pelrorel.reclyer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseViewHolder Base Class of ViewHolder
 * <br>Provides the context of the item view
 */
public class BaseViewHolder extends RecyclerView.ViewHolder{

    /**
     * The adapter that created this holder, kept for subclasses.
     */
    protected RecyclerView.Adapter adapter;
    public BaseViewHolder(View itemView,RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * Does nothing here. Subclasses override it to show the bean at their position.
     */
    public void setEntityData(Object object){
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
