/*
 * Checks HeaderFooterAdapter wrapping a header layout, a footer layout and a two-row content
 * adapter: the count and header and footer positions, that binding a middle position reaches the
 * content row, and that an insertion notified by the content adapter reaches the wrapper's
 * observers shifted past the header. Rows is a minimal content adapter whose items list the test
 * edits directly before notifying.
 */
package com.pelrorel.reclyer.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each row is a bare TextView showing the item at the same position; the anonymous subclass is
     * needed because ViewHolder is abstract.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void headerAndFooterWrapTheContentRowsAndPassOnItsChanges() {
        Rows rows = new Rows();
        rows.items.add("a");
        rows.items.add("b");
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        adapter.setHeaderLayout(new HeaderLayout(context));
        adapter.setFooterLayout(new FooterLayout(context));
        adapter.setContentAdapter(rows);

        // 2 rows plus header and footer: header at 0, rows at 1 and 2, footer at 3.
        assertEquals(4, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertFalse(adapter.isHeader(1));
        assertTrue(adapter.isFooter(3));
        assertFalse(adapter.isFooter(2));

        // Position 2 is content row 1, so the holder made for its view type is bound with "b".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new RecyclerView(context), adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());

        final List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen.add(positionStart + "+" + itemCount);
            }
        });
        rows.items.add("c");
        // Content position 2 is reported at 3, one further on for the header, and the footer moves
        // from 3 to 4.
        rows.notifyItemInserted(2);
        assertEquals("[3+1]", seen.toString());
        assertTrue(adapter.isFooter(4));
    }
}
