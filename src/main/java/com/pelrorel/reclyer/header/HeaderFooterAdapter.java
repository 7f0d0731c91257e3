/*
 * Wraps a content adapter and adds an optional header row before its items and an optional footer
 * row after them. The header, when set, takes position 0, content items follow shifted by the
 * header count, and the footer, when set, takes the last position. Content view types are reported
 * two higher than the content adapter's own and are shifted back before it creates holders.
 */
package com.pelrorel.reclyer.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述: 头和底部充
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {
    /**
     * Content type t is reported as t + 2, so content adapters must use types of zero or more, or
     * they collide with these.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int FOOTER_VIEW_TYPE = 1;
    private static final int FIRST_CONTENT_VIEW_TYPE = 2;

    private HeaderLayout headerLayout;
    private FooterLayout footerLayout;
    private RecyclerView.Adapter contentAdapter;
    /**
     * Registered on the content adapter, so its notifications reach the RecyclerView through
     * this adapter.
     */
    private final ContentDataForwarder contentObserver = new ContentDataForwarder(this);

    int getHeaderOffset() {
        return getHeaderCount();
    }

    private int getHeaderCount() {
        return null != headerLayout ? 1 : 0;
    }

    private int getContentCount() {
        return null != contentAdapter ? contentAdapter.getItemCount() : 0;
    }

    public int getFooterCount() {
        return null != footerLayout ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 content items and a footer give 5 rows. Position 0 is the header, 1
        // to 3 are content 0 to 2, and 4 is the footer.
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW_TYPE;
        } else if (position >= getHeaderCount() + getContentCount()) {
            return FOOTER_VIEW_TYPE;
        } else {
            return contentAdapter.getItemViewType(position - getHeaderCount()) + FIRST_CONTENT_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                holder = new FixedViewHolder(headerLayout, this);
                break;
            case FOOTER_VIEW_TYPE:
                holder = new FixedViewHolder(footerLayout, this);
                break;
            default:
                if (null != contentAdapter) {
                    holder = contentAdapter.onCreateViewHolder(parent, viewType - FIRST_CONTENT_VIEW_TYPE);
                } else {
                    // getItemViewType yields no content type without an adapter, since the content
                    // count is 0; this branch still returns a holder.
                    holder = new FixedViewHolder(new View(parent.getContext()), this);
                }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        int contentPosition = position - getHeaderCount();
        // Only content rows are bound, at their content position.
        if (FIRST_CONTENT_VIEW_TYPE <= viewType) {
            if (null != contentAdapter) {
                contentAdapter.onBindViewHolder(holder, contentPosition);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        // Header, footer and out-of-range positions get -1, the value of RecyclerView.NO_ID.
        if (null != contentAdapter && position >= headerCount) {
            int contentPosition = position - headerCount;
            if (contentPosition < contentAdapter.getItemCount()) {
                return contentAdapter.getItemId(contentPosition);
            }
        }
        return -1L;
    }

    public boolean isHeader(int position) {
        return (0 != getHeaderCount()) && (position < getHeaderCount());
    }

    public boolean isFooter(int position) {
        return (0 != getFooterCount()) && (position >= getHeaderCount() + getContentCount());
    }

    public boolean isHeaderPosition(int position) {
        return isHeader(position);
    }

    public boolean isFooterPosition(int position) {
        return isFooter(position);
    }

    /**
     * Called after the header or footer row is added or removed.
     */
    public void notifyLayoutChanged() {
        // A full change is needed because adding or removing the header shifts every content
        // position by one.
        notifyDataSetChanged();
    }

    public void setContentAdapter(RecyclerView.Adapter adapter) {
        // Returning early on the same adapter avoids registering the observer on it twice.
        if (this.contentAdapter == adapter) {
            return;
        }
        if (null != this.contentAdapter) {
            this.contentAdapter.unregisterAdapterDataObserver(contentObserver);
        }
        this.contentAdapter = adapter;
        if (null != adapter) {
            adapter.registerAdapterDataObserver(contentObserver);
        }
    }

    /**
     * 添加头部布局
     *
     * @param headerLayout
     */
    public void setHeaderLayout(HeaderLayout headerLayout) {
        // Only stores the view; call notifyLayoutChanged afterwards so the change in row count
        // reaches the RecyclerView.
        this.headerLayout = headerLayout;
    }

    /**
     * 添加底部布局
     *
     * @param footerLayout
     */
    public void setFooterLayout(FooterLayout footerLayout) {
        this.footerLayout = footerLayout;
    }

}
