/*
 * Adapts any adapter that implements the nested HeaderAdapter to HaveHeaderListView's own header
 * contract by wrapping it in setAdapter, and maps a flat list position to its row within its
 * section. The wrapper is built after super.setAdapter, so the base list already holds the adapter
 * when headerAdapter is replaced. getPositionInSection reads the current adapter on each call and
 * keeps no state of its own.
 */
package app.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.torroren.business.view.HaveHeaderListView;

/**
 * The pinned-header list of HaveHeaderListView for adapters that name their sections the
 * SectionedBaseAdapter way.
 */
public class HeaderListView extends HaveHeaderListView {

    /**
     * What the list needs from a sectioned adapter: positions are its flat indices, each section
     * being a header position followed by its rows.
     */
    public interface HeaderAdapter {
        boolean isSectionHeaderPosition(int position);

        int getSectionForPosition(int position);

        int getSectionViewType(int section);

        View getSectionView(int section, View convertView, ViewGroup parent);
    }

    public HeaderListView(Context context) {
        super(context);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof HeaderAdapter) {
            // Each method of the wrapper forwards one-to-one to the matching method of the
            // sectioned adapter under a different name; sections is final so the anonymous class
            // can capture it.
            final HeaderAdapter sections = (HeaderAdapter) adapter;
            headerAdapter = new HaveHeaderListView.HeaderAdapter() {
                @Override
                public boolean isSectionHeader(int position) {
                    return sections.isSectionHeaderPosition(position);
                }

                @Override
                public int getSection(int position) {
                    return sections.getSectionForPosition(position);
                }

                @Override
                public int getHeaderViewType(int section) {
                    return sections.getSectionViewType(section);
                }

                @Override
                public View getSectionView(int section, View convertView, ViewGroup parent) {
                    return sections.getSectionView(section, convertView, parent);
                }
            };
        }
    }

    /**
     * The row of position within its section; -1 for the section's header.
     */
    public int getPositionInSection(int position) {
        // Without a sectioned adapter there are no headers, so the flat position is already the
        // row.
        if (!(getAdapter() instanceof HeaderAdapter)) {
            return position;
        }
        HeaderAdapter sections = (HeaderAdapter) getAdapter();
        int header = position;
        // Walks back to the nearest header at or before position, stopping at 0: with a header at
        // 3, position 5 gives 5 - 3 - 1 = 1 and position 3 gives -1.
        while (header > 0 && !sections.isSectionHeaderPosition(header)) {
            header--;
        }
        return position - header - 1;
    }
}
