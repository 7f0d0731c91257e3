package com.pelrorel.reclyer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for set entity data to list
 */
public abstract class BeanListAdapter extends RecyclerView.Adapter{

    /**
     * This must be set before the list is shown, because getItemCount and binding read it
     * directly. clearBeans sets it back to null.
     */
    protected List beans;
    protected LayoutInflater inflater;
    protected boolean scrolling;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    protected View inflateItemView(Context context,int resId,ViewGroup parent){
        // Created once from the first context and reused for every later item.
        if (inflater == null){
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        return inflater.inflate(resId,parent,false);
    }

    /**
     * Create holder for an item view
     * @param itemView inflated item view
     * @param viewType view type of the item
     * @return holder for the item view
     */
    public abstract BaseViewHolder newHolder(View itemView,int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder must be a BaseViewHolder; createHolder returns only those.
        bindViewHolder((BaseViewHolder) viewHolder,i);
    }

    public void bindViewHolder(BaseViewHolder holder, int position){
        // The position is used directly as an index into beans.
        holder.setEntityData(beans.get(position));
    }

    /**
     * Get layout resource id for a view type. By default the view type is itself the layout id,
     * as subclasses return it from getItemViewType.
     * @param viewType view type of the item
     * @return layout resource id to inflate
     */
    public int getLayoutId(int viewType) {
        return viewType;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType){
        int layoutId = getLayoutId(viewType);
        View itemView = inflateItemView(parent.getContext(),layoutId,parent);
        return newHolder(itemView,viewType);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Clear beans of list
     */
    public void clearBeans() {
        // setBeans keeps the caller's list itself, so clear() also empties the list the caller
        // passed in.
        if (beans != null) {
            beans.clear();
            beans = null;
        }
    }

    /**
     * whether adapter can get more items of list
     * @return false
     */
    public boolean canLoadMore() {
        // Subclasses override this to report that more items can be loaded.
        return false;
    }

    /**
     * Set list of beans to adapter
     * @param beans list of beans
     */
    public void setBeans(List beans) {
        this.beans = beans;
    }

    /**
     * set state of scrolling
     * @param scrolling scrolling on/off
     */
    public void setScrolling(boolean scrolling) {
        // Only stored here, for subclasses to read.
        this.scrolling = scrolling;
    }
}
