/*
 * Turns the list's flat item clicks into group or child clicks. The click position minus the
 * list's header views is the flat adapter position. When the adapter is a HeaderAdapter, it gives
 * that position's group and whether it is a group header. The inherited getPositionInSection gives
 * the child index.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import app.chart.HeaderListView;

/**
 * A grouped list with the current group's header pinned at the top; a tap reports the group
 * header or the child row by group and child index.
 */
public class PinnedHeaderListView extends HeaderListView {

    public interface OnChildClickListener {
        void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);

        void onGroupClick(AdapterView<?> parent, View view, int groupPosition, long id);
    }

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChildClickListener(final OnChildClickListener listener) {
        // Null clears the item click listener as well.
        if (listener == null) {
            setOnItemClickListener(null);
            return;
        }
        setOnItemClickListener((parent, view, position, id) -> {
            int flat = position - getHeaderViewsCount();
            // Clicks on the list's own header views, or with any other kind of adapter, report
            // nothing.
            if (flat < 0 || !(getAdapter() instanceof HeaderAdapter)) {
                return;
            }
            HeaderAdapter sections = (HeaderAdapter) getAdapter();
            int group = sections.getSectionForPosition(flat);
            if (sections.isSectionHeaderPosition(flat)) {
                listener.onGroupClick(parent, view, group, id);
            } else {
                listener.onChildClick(parent, view, group, getPositionInSection(flat), id);
            }
        });
    }
}
