/*
 * Pins the current section's header over the top of the list while it scrolls. An internal scroll
 * listener, installed once at construction, calls updatePinnedHeader on every scroll. That method
 * asks the HeaderAdapter for the section of the first visible row and gets that section's view,
 * reusing the old one when the type matches. It measures the view to the list's inner width and
 * works out how far the next visible section header pushes it up. dispatchDraw then draws the view
 * over the children at the top padding, shifted by pinnedOffset.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：列表顶部固定显示当前分组的头部，下一个分组的头部滑上来时把它顶出去。
 * The adapter flattens its sections into positions (a header position, then its rows) and
 * implements HeaderAdapter; the pinned header is the adapter's section view, drawn over the list.
 */
public class HaveHeaderListView extends ListView {

    /**
     * What the list needs from its adapter to find and draw section headers.
     */
    public interface HeaderAdapter {
        /**
         * Positions are adapter positions, without the list's own header views, which
         * updatePinnedHeader subtracts first.
         */
        boolean isSectionHeader(int position);

        int getSection(int position);

        /**
         * The pinned view is passed back as convertView only when this type equals the previous
         * section's type.
         */
        int getHeaderViewType(int section);

        /**
         * May return null, which clears the pinned header.
         */
        View getSectionView(int section, View convertView, ViewGroup parent);
    }

    /**
     * Null when the adapter does not implement HeaderAdapter; nothing is pinned then.
     */
    public HeaderAdapter headerAdapter;
    public OnScrollListener userScrollListener;
    // 当前固定的头部
    public View pinnedHeader;
    /**
     * -1 means nothing pinned yet; a change of section forces a new measure of the header.
     */
    public int pinnedSection = -1;
    /**
     * -1 matches no type, so the first header is built without a convertView.
     */
    public int pinnedType = -1;
    // 头部被下一个头部向上顶出的距离
    public float pinnedOffset;

    public HaveHeaderListView(Context context) {
        super(context);
        init();
    }

    public HaveHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HaveHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Goes through super because the override below only stores the outside listener and would
        // not install this one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Runs after the outside listener on every scroll callback.
                updatePinnedHeader(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
        // The old header came from the previous adapter, so it is dropped and the type reset to
        // keep it from being handed back as convertView.
        pinnedHeader = null;
        pinnedSection = -1;
        pinnedType = -1;
        super.setAdapter(adapter);
    }

    /**
     * The list keeps its own scroll listener for the pinned header; the one set here is called
     * from it. Null removes it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    private void updatePinnedHeader(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is pinned when the list is empty or its own header views are still at the top.
        if (headerAdapter == null || totalItemCount == 0 || visibleItemCount == 0
                || firstVisibleItem - getHeaderViewsCount() < 0) {
            pinnedHeader = null;
            invalidate();
            return;
        }
        int position = firstVisibleItem - getHeaderViewsCount();
        // The first visible row lies among the footer views.
        if (position >= totalItemCount - getHeaderViewsCount() - getFooterViewsCount()) {
            pinnedHeader = null;
            invalidate();
            return;
        }
        int section = headerAdapter.getSection(position);
        int type = headerAdapter.getHeaderViewType(section);
        View header = headerAdapter.getSectionView(section, type == pinnedType ? pinnedHeader : null, this);
        if (header == null) {
            pinnedHeader = null;
            invalidate();
            return;
        }
        // Measuring is skipped while the same view stays on the same section, which is the case on
        // most scrolls within one section.
        if (header != pinnedHeader || section != pinnedSection) {
            measureHeader(header);
        }
        pinnedHeader = header;
        pinnedSection = section;
        pinnedType = type;

        // the next section's header, once on screen, pushes the pinned one up
        pinnedOffset = 0;
        int adapterCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // Child i is the row at position + i, since child 0 is the first visible row; only the
        // first section header below it is checked.
        for (int i = 1; i < visibleItemCount; i++) {
            int next = position + i;
            if (next >= adapterCount) {
                break;
            }
            if (headerAdapter.isSectionHeader(next)) {
                View child = getChildAt(i);
                if (child != null && child.getTop() < pinnedHeader.getMeasuredHeight()) {
                    // Negative: with a 40 px header and the next header's top at 25 px, the offset
                    // is -15, so the pinned header is drawn 15 px higher.
                    pinnedOffset = child.getTop() - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    private void measureHeader(View header) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Exactly the list's width inside its padding, never below zero; the height is the fixed
        // one from the layout params, else whatever the content asks for.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        // Laid out at the origin, because dispatchDraw translates the canvas to place it.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width needs a new measure of the pinned header.
        if (pinnedHeader != null) {
            measureHeader(pinnedHeader);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the header covers the rows under it.
        super.dispatchDraw(canvas);
        if (pinnedHeader == null || headerAdapter == null) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        // Clipped to the header's own box so its drawing does not spill over the rows.
        canvas.clipRect(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
