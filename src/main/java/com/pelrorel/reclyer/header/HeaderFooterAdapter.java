package com.pelrorel.reclyer.header;

import android.support.v7.widget.an;
import android.support.v7.widget.ap;
import android.support.v7.widget.bn;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述: 头和底部充
 */
public class HeaderFooterAdapter extends an {
    /**
     * Content view types are shifted by FIRST_CONTENT_VIEW_TYPE so they never collide with the
     * header or footer types. Content type t becomes t + 2.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int FOOTER_VIEW_TYPE = 1;
    private static final int FIRST_CONTENT_VIEW_TYPE = 2;

    private HeaderLayout headerLayout;
    private FooterLayout footerLayout;
    private an contentAdapter;

    private int getHeaderCount() {
        return null != headerLayout ? 1 : 0;
    }

    private int getContentCount() {
        return null != contentAdapter ? contentAdapter.a() : 0;
    }

    public int getFooterCount() {
        return null != footerLayout ? 1 : 0;
    }

    @Override
    public int a() {
        // For example, a header, 5 content items and a footer give 7 positions. Position 0 is the
        // header, 1–5 are content, and 6 is the footer.
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public int a(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW_TYPE;
        } else if (position >= getHeaderCount() + getContentCount()) {
            return FOOTER_VIEW_TYPE;
        } else {
            // This is reached only when the content count is above 0, so contentAdapter is set.
            return contentAdapter.a(position - getHeaderCount()) + FIRST_CONTENT_VIEW_TYPE;
        }
    }

    @Override
    public bn a(ViewGroup parent, int viewType) {
        bn holder;
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                // Every holder of this type wraps the same header instance.
                holder = new FixedViewHolder(headerLayout, this);
                break;
            case FOOTER_VIEW_TYPE:
                holder = new FixedViewHolder(footerLayout, this);
                break;
            default:
                if (null != contentAdapter) {
                    // The shift is undone before handing off to the content adapter.
                    holder = contentAdapter.a(parent, viewType - FIRST_CONTENT_VIEW_TYPE);
                } else {
                    // With no content adapter, an empty placeholder view is used.
                    holder = new FixedViewHolder(new View(parent.getContext()), this);
                }
        }
        return holder;
    }

    @Override
    public void a(bn holder, int position) {
        int viewType = a(position);
        int contentPosition = position - getHeaderCount();
        // Header and footer holders are bound to nothing; only content positions are forwarded,
        // with the header offset removed.
        if (FIRST_CONTENT_VIEW_TYPE <= viewType) {
            if (null != contentAdapter) {
                contentAdapter.a(holder, contentPosition);
            }
        }
    }

    @Override
    public long b(int position) {
        int headerCount = getHeaderCount();
        if (null != contentAdapter && position >= headerCount) {
            int contentPosition = position - headerCount;
            if (contentPosition < contentAdapter.a()) {
                return contentAdapter.b(contentPosition);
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

    public void setContentAdapter(an adapter) {
        this.contentAdapter = adapter;
    }

    @Override
    public void registerAdapterDataObserver(ap observer) {
        if (null != contentAdapter) {
            contentAdapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(ap observer) {
        if (null != contentAdapter) {
            contentAdapter.unregisterAdapterDataObserver(observer);
        }
    }

    /**
     * 添加头部布局
     *
     * @param headerLayout
     */
    public void setHeaderLayout(HeaderLayout headerLayout) {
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
