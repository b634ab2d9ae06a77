package com.torroren.business.view.excelview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import app.util.BusinessLogger;

/**
 * Lays out every adapter item on a fixed grid whose cell rects are cached in LayoutState. With
 * pinnedFirst the adapter order is: frozenCount items for the frozen top line, then columnCount
 * header items, then rowCount left-column items, then the body cells.
 */
public class ExcelLayoutManager extends RecyclerView.LayoutManager {
    public LayoutState layoutState;
    public ArrayList<View> topRowViews = new ArrayList<>();
    public ArrayList<View> cornerViews = new ArrayList<>();
    public ArrayList<View> leftColumnViews = new ArrayList<>();
    public boolean needsFullLayout = false;

    /**
     * Defines a layout by span count: for a horizontal layout this is the # of columns,
     * for a vertical layout this is the # of rows.
     *
     * @param spanCount # of columns in a horizontal layout, # of rows in a vertical layout
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int spanCount) {
        // Orientation must be set before setSpanCount, because setSpanCount picks columnCount or
        // rowCount from it.
        applyOrientation(orientation, false);
        setSpanCount(spanCount);
    }

    /**
     * Defines excel view with elements that are good if you need to know where the
     * user will scroll to
     *
     * @param spanCount       # of columns in a horizontal layout, # of rows in a vertical layout
     * @param initialScroll X or Y position depending on the orientation
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int spanCount, float initialScroll) {
        applyOrientation(orientation, false);

        // The single initial scroll goes to X or Y by orientation, so applyOrientation has to run
        // first.
        if (getLayoutState().orientation == HORIZONTAL) {
            getLayoutState().scrollPosX = initialScroll;
        } else {
            getLayoutState().scrollPosY = initialScroll;
        }

        setSpanCount(spanCount);
    }

    /**
     * Defines excel view with certain number of columns and rows (good for small and one-size datasets).
     * These sizes are static so be sure you know what you are doing.
     *
     * @param columnCount       # of columns
     * @param rowCount       # of rows
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int columnCount, int rowCount) {
        this(orientation, columnCount, rowCount, 0.0F, 0.0F);
    }

    /**
     * Defines excel view with certain number of columns and rows and initial cursor position optimisation.
     * These sizes are static so be sure you know what you are doing.
     *
     * @param columnCount       # of columns
     * @param rowCount       # of rows
     * @param initialScrollX      X position
     * @param initialScrollY      Y position
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int columnCount, int rowCount, float initialScrollX, float initialScrollY) {
        this(orientation, columnCount, rowCount, initialScrollX, initialScrollY, false);
    }

    /**
     * Defines excel view with certain number of columns and rows, initial cursor position optimisation
     * and support to make the first column and row to be on top and pinned (good for small and one-size datasets).
     * These sizes are static so be sure you know what you are doing.
     *
     * @param columnCount       # of columns
     * @param rowCount       # of rows
     * @param initialScrollX      X position
     * @param initialScrollY      Y position
     * @param firstField     flag to make the first column/row fixed on top
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int columnCount, int rowCount, float initialScrollX, float initialScrollY, boolean firstField) {
        this(orientation, columnCount, rowCount, initialScrollX, initialScrollY, 0, firstField);
    }

    /**
     * Defines excel view with certain number of columns and rows, initial cursor position optimisation,
     * a frozen top line of cells and support to make the first column and row to be on top and pinned
     * (good for small and one-size datasets).
     * These sizes are static so be sure you know what you are doing.
     *
     * @param columnCount       # of columns
     * @param rowCount       # of rows
     * @param initialScrollX      X position
     * @param initialScrollY      Y position
     * @param frozenRows     # of cells in the frozen top line
     * @param firstField     flag to make the first column/row fixed on top
     */
    public ExcelLayoutManager(@OrientationDef int orientation, int columnCount, int rowCount, float initialScrollX, float initialScrollY, int frozenRows, boolean firstField) {
        // Scroll positions and the pinned flag are stored before setSpanCountsAndFrozen, which
        // requests the layout that reads them.
        applyOrientation(orientation, false);
        getLayoutState().scrollPosX = initialScrollX;
        getLayoutState().scrollPosY = initialScrollY;
        getLayoutState().pinnedFirst = firstField;

        setSpanCountsAndFrozen(columnCount, rowCount, frozenRows);
    }

    /**
     * Horizontal or vertical moving
     */
    @OrientationDef
    public int getOrientation() {
        return getLayoutState().orientation;
    }

    public ExcelLayoutManager setHorizontalScrollEnabled(boolean on) {
        getLayoutState().horizontalScrollEnabled = on;
        return this;
    }

    public boolean isHorizontalScrollEnabled() {
        return getLayoutState().horizontalScrollEnabled;
    }

    public ExcelLayoutManager setVerticalScrollEnabled(boolean on) {
        getLayoutState().verticalScrollEnabled = on;
        return this;
    }

    public boolean isVerticalScrollEnabled() {
        return getLayoutState().verticalScrollEnabled;
    }

    public int getSpanCount() {
        if (getLayoutState().orientation == ExcelLayoutManager.HORIZONTAL) {
            return getLayoutState().columnCount;
        } else {
            return getLayoutState().rowCount;
        }
    }

    /*
     LayoutState
     */
    public LayoutState getLayoutState() {
        // Created on first use, so constructors and setters can use it before any layout pass.
        if (layoutState == null) {
            layoutState = new LayoutState();
        }
        return layoutState;
    }

    /*
     Base methods
     */
    @Override
    public boolean canScrollHorizontally() {
        return getLayoutState().horizontalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return getLayoutState().verticalScrollEnabled;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT lets each cell measure to its own size; every cell rect is built from those
        // measured sizes.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);

        // Update cells that are inView, so they will be visible
        for (int i = 0; i < itemCount; i++) {
            // We need to make sure the cell is already in the layout cache
            if (getLayoutState().cellLoaded.get(positionStart + i)) {
                // Rebinds the loaded cell's holder in place without a new layout pass, so its rect
                // and position stay unchanged.
                RecyclerView.ViewHolder currentView = recyclerView.findViewHolderForAdapterPosition(positionStart + i);
                recyclerView.getAdapter().onBindViewHolder(currentView, positionStart + i);
            }
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Cell rects are rebuilt only when the adapter structure or the spans changed; otherwise
        // the cached rects are kept and the children, scrapped first, are placed again at the
        // offsets clamped to the current size (a resize or setScrollPosition).
        if(!state.didStructureChange() && !needsFullLayout) {
            clampScrollOffsets();
            detachAndScrapAttachedViews(recycler);
            needsFullLayout = true;
            fillViews(recycler, state);
            return;
        }

        // Show warnings if state is adapter prelayout, does nothing for now.
        if(state.isPreLayout()) BusinessLogger.logWarn( "onLayoutChildren:isPreLayout");
        if(state.willRunSimpleAnimations()) BusinessLogger.logWarn( "onLayoutChildren:willRunSimpleAnimations");
        if(state.didStructureChange()) BusinessLogger.logWarn( "onLayoutChildren:didStructureChange");
        if(state.hasTargetScrollPosition()) BusinessLogger.logWarn( "onLayoutChildren:hasTargetScrollPosition");
        if(state.isMeasuring()) BusinessLogger.logWarn( "onLayoutChildren:isMeasuring");
        if(state.willRunPredictiveAnimations()) BusinessLogger.logWarn( "onLayoutChildren:willRunPredictiveAnimations");

        // Reset the measured sizes; an empty data set only resets the scroll offsets
        getLayoutState().contentWidth = 0;
        getLayoutState().contentHeight = 0;
        getLayoutState().fixedColumnWidth = 0;
        getLayoutState().fixedRowHeight = 0;
        getLayoutState().frozenRowHeight = 0;
        final int itemsCount = getItemCount();
        Log.w("lxk", "itemCount = "+ itemsCount);
        if (itemsCount == 0) {
            getLayoutState().scrollX = 0;
            getLayoutState().scrollY = 0;
            return;
        }

        int curX = 0;
        int curY = 0;

        for (int index = 0; index < itemsCount; index++) {
            // If we've added all the columns, drop down to the next row
            View cell = recycler.getViewForPosition(index);
            // Each cell is attached and measured once only to find its size.
            addView(cell);
            measureChildWithMargins(cell, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(cell);
            int childHeight = getDecoratedMeasuredHeight(cell);

            // extract or define where and how it will be placed
            Rect r;
            // cellRects and cellLoaded are both indexed by adapter position and are grown
            // together.
            if (index < getLayoutState().cellRects.size()) {
                r = getLayoutState().cellRects.get(index);

                if (needsFullLayout) {
                    getLayoutState().cellLoaded.set(index, false);
                }
            } else {
                r = new Rect();
                getLayoutState().cellRects.add(r);
                getLayoutState().cellLoaded.add(false);
            }

            // define the boundaries for a set of cells that are going to be pinned
            if (getLayoutState().pinnedFirst && index < getLayoutState().frozenCount) {

                // Frozen line cells sit side by side from x = 0 using the current cell's width.
                // With width 80, index 2 spans 160..240.
                r.set(
                        childWidth * index,
                        0,
                        childWidth * (index + 1),
                        childHeight
                );

                // The header row is placed directly below this height.
                getLayoutState().frozenRowHeight = childHeight;

            } else if (getLayoutState().pinnedFirst && index < getLayoutState().columnCount + getLayoutState().frozenCount) {

                // Header cells are counted from the end of the frozen line. With frozenCount 2 and
                // width 100, index 3 is column 1 at x 100..200.
                r.set(
                        (index - getLayoutState().frozenCount) * childWidth,
                        getLayoutState().frozenRowHeight,
                        childWidth * (index + 1 - getLayoutState().frozenCount),
                        getLayoutState().frozenRowHeight + childHeight
                );

                // The bottom of the header row includes frozenRowHeight, so this is the whole
                // pinned height above the body.
                getLayoutState().fixedRowHeight = Math.max(getLayoutState().fixedRowHeight, r.bottom);

            } else if (getLayoutState().pinnedFirst && index < getLayoutState().columnCount + getLayoutState().rowCount + getLayoutState().frozenCount) {

                // Left-column cells stack at x = 0 below the header. With columnCount 3,
                // frozenCount 0, height 40 and fixedRowHeight 40, index 4 spans y 80..120.
                r.set(
                        0,
                        curY = getLayoutState().fixedRowHeight + (index - getLayoutState().columnCount - getLayoutState().frozenCount) * childHeight,
                        childWidth,
                        getLayoutState().fixedRowHeight + childHeight * (index - getLayoutState().columnCount - getLayoutState().frozenCount + 1)
                );

                getLayoutState().fixedColumnWidth = Math.max(getLayoutState().fixedColumnWidth, childWidth);
                // Resets the body cursor so the first body cell starts at the top-left corner of
                // the body area.
                curX = curY = 0;
            } else {
                // Body cells are offset by the pinned column width and row height. Without
                // pinnedFirst both are 0 and the grid starts at the origin.
                r.set(
                        getLayoutState().fixedColumnWidth + curX,
                        getLayoutState().fixedRowHeight + curY,
                        getLayoutState().fixedColumnWidth + curX + childWidth,
                        getLayoutState().fixedRowHeight + curY + childHeight
                );

                if (getLayoutState().orientation == VERTICAL) {
                    // The wrap index counts from the first body cell. With columnCount 3, rowCount
                    // 2 and frozenCount 0, the body starts at index 5; index 7 gives (8 - 5) % 3
                    // == 0, so the cursor drops to the next row.
                    if ((index + 1 - (getLayoutState().pinnedFirst ? getLayoutState().columnCount + getLayoutState().rowCount + getLayoutState().frozenCount : 0)) % getLayoutState().rowCount != 0) {
                        curY += childHeight;
                    } else {
                        curX += childWidth;
                        curY = 0;
                    }
                } else {
                    if ((index + 1 - (getLayoutState().pinnedFirst ? getLayoutState().columnCount + getLayoutState().rowCount + getLayoutState().frozenCount : 0)) % getLayoutState().columnCount != 0) {
                        curX += childWidth;
                    } else {
                        curY += childHeight;
                        curX = 0;
                    }
                }
            }

            // The rect must hold its final content coordinates before fillViews and
            // computeScrollOffsets read it.
            getLayoutState().cellRects.set(index, r);

            // The view was only needed for measuring; fillViews adds and lays it out later
            removeAndRecycleView(cell, recycler);

            getLayoutState().contentHeight = Math.max(getLayoutState().contentHeight, r.bottom);
            getLayoutState().contentWidth = Math.max(getLayoutState().contentWidth, r.right);
        }

        // The frozen line and header are shifted right by the left column's width. This waits
        // until after the loop because fixedColumnWidth is only known once every left-column cell
        // is measured. Without pinnedFirst the width is 0 and nothing moves.
        for (int index = 0; index < getLayoutState().columnCount + getLayoutState().frozenCount; ++index) {
            Rect r = getLayoutState().cellRects.get(index);
            r.left = r.left + getLayoutState().fixedColumnWidth;
            r.right =  r.right + getLayoutState().fixedColumnWidth;
            getLayoutState().cellRects.set(index, r);
        }

        // Order matters: the offsets need the finished rects and content size, scrolling is
        // enabled only when content exceeds the viewport, and clamping must follow both before
        // views are placed.
        computeScrollOffsets();
        // Overrides any value given through the scroll setters on every full layout.
        getLayoutState().horizontalScrollEnabled = getLayoutState().contentWidth > getUsableWidth();
        getLayoutState().verticalScrollEnabled = getLayoutState().contentHeight > getUsableHeight();
        clampScrollOffsets();
        fillViews(recycler, state);
    }

    /*
     Fill views
     */

    private void fillViews(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Don't fill any views in the pre-layout pass
        if (state.isPreLayout()) {
            return;
        }

        // Define borders for boundaries
        Rect displayRect = new Rect(
                getLayoutState().scrollX + getLayoutState().fixedColumnWidth,
                getLayoutState().scrollY + getLayoutState().fixedRowHeight,
                getLayoutState().scrollX + getUsableWidth(),
                getLayoutState().scrollY + getUsableHeight()
        );

        // display boundaries for top pinned views
        Rect topBarRect = new Rect(
                getLayoutState().scrollX + getLayoutState().fixedColumnWidth,
                0,
                getLayoutState().scrollX + getUsableWidth(),
                getLayoutState().fixedRowHeight
        );

        // display boundaries for left pinned views
        Rect leftBarRect = new Rect(
                0,
                getLayoutState().scrollY + getLayoutState().fixedRowHeight,
                getLayoutState().fixedColumnWidth,
                getLayoutState().scrollY + getUsableHeight()
        );

        // Recycles every attached view and marks all positions unloaded, so the add loop below
        // adds every visible cell again (rebound unless it comes back from the scrap). The loop
        // stops at the end of cellLoaded if it is shorter than the item count.
        if (needsFullLayout) {
            removeAndRecycleAllViews(recycler);
            topRowViews.clear();
            cornerViews.clear();
            leftColumnViews.clear();

            for (int i = 0; i < getItemCount(); i++) {
                try {
                    getLayoutState().cellLoaded.set(i, false);
                }catch (Exception e) {
                    break;
                }
            }

        } else {
            // Iterate through the existing views and remove any views that are no longer visible
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int position = getPosition(child);
                // The adapter must use view types 0 (top row), 1 (left column), 2 (regular) and 3
                // (corner); no other type is removed or positioned here.
                switch (getItemViewType(child)) {
                    case 0: // top row
                        if (!Rect.intersects(topBarRect, getLayoutState().cellRects.get(position))) {
                            getLayoutState().cellLoaded.set(getPosition(child), false);
                            removeAndRecycleView(child, recycler);

                            topRowViews.remove(child);
                        }
                        break;
                    case 1: // left column
                        if (!Rect.intersects(leftBarRect, getLayoutState().cellRects.get(position))) {
                            getLayoutState().cellLoaded.set(getPosition(child), false);
                            removeAndRecycleView(child, recycler);

                            leftColumnViews.remove(child);
                        }
                        break;
                    case 3: // corner
                        // Corners are tested against the top bar because they scroll sideways with
                        // the top row and stay fixed vertically.
                        if (!Rect.intersects(topBarRect, getLayoutState().cellRects.get(position))) {
                            getLayoutState().cellLoaded.set(getPosition(child), false);
                            removeAndRecycleView(child, recycler);

                            cornerViews.remove(child);
                        }
                        break;
                    case 2: // regular cell
                        if (!Rect.intersects(displayRect, getLayoutState().cellRects.get(position))) {
                            getLayoutState().cellLoaded.set(getPosition(child), false);
                            removeAndRecycleView(child, recycler);
                        }
                        break;
                }
            }
        }

        for (int index = 0; index < getItemCount(); index++) {
            // cellLoaded keeps an already attached cell from being added a second time.
            if ((Rect.intersects(displayRect, getLayoutState().cellRects.get(index)) ||
                    Rect.intersects(topBarRect, getLayoutState().cellRects.get(index)) ||
                    Rect.intersects(leftBarRect, getLayoutState().cellRects.get(index)))
                    && !getLayoutState().cellLoaded.get(index)) {

                // Obtain new view and add it into layout.
                View view = recycler.getViewForPosition(index);
                measureChildWithMargins(view, 0, 0);
                addView(view);

                // Obtain cell boundaries
                Rect rect = getLayoutState().cellRects.get(index);

                // Define how and where the view will be set
                switch (getItemViewType(view)) {
                    case 0: // top row
                        // Top-row cells move only with scrollX, so they stay pinned at the top.
                        layoutDecorated(view,
                                rect.left - getLayoutState().scrollX,
                                rect.top,
                                rect.right - getLayoutState().scrollX,
                                rect.bottom
                        );
                        // The pinned-view lists are kept here so those views can be raised above
                        // regular cells. The removal pass takes them out again.
                        topRowViews.add(view);
                        break;
                    case 1: // left column
                        // Left-column cells move only with scrollY, so they stay pinned at the
                        // left.
                        layoutDecorated(view,
                                rect.left,
                                rect.top - getLayoutState().scrollY,
                                rect.right,
                                rect.bottom - getLayoutState().scrollY
                        );
                        leftColumnViews.add(view);
                        break;
                    case 3: // corner
                        layoutDecorated(view,
                                rect.left - getLayoutState().scrollX,
                                rect.top,
                                rect.right - getLayoutState().scrollX,
                                rect.bottom
                        );
                        cornerViews.add(view);
                        break;
                    case 2: // regular cell
                        layoutDecorated(view,
                                rect.left - getLayoutState().scrollX,
                                rect.top - getLayoutState().scrollY,
                                rect.right - getLayoutState().scrollX,
                                rect.bottom - getLayoutState().scrollY
                        );
                        break;
                }

                getLayoutState().cellLoaded.set(index, true);
            }
        }

        // Reset bringToFront to all corners, topRows and leftColumns views
        // The reason is because since these views are drawn later in the screen, they
        // could overwrite corners, topRows and leftColumns.
        for (int i = 0; i < leftColumnViews.size(); i++) {
            leftColumnViews.get(i).bringToFront();
        }

        for (int i = 0; i < topRowViews.size(); i++) {
            topRowViews.get(i).bringToFront();
        }

        // Corners are raised last so they end up drawn above both the top row and the left column.
        for (int i = 0; i < cornerViews.size(); i++) {
            cornerViews.get(i).bringToFront();
        }

        // Don't need to full layout any more.
        needsFullLayout = false;
    }

    /*
     Scroll offsets
     */

    private void computeScrollOffsets() {
        // scrollPosX is a fractional cell index. The integer part picks a cell, and the fraction
        // is multiplied by the width of the following cell. With cell 2 at left 200, cell 3 at 100
        // wide and scrollPosX 2.5, scrollX becomes 250, minus fixedColumnWidth when pinned. Index
        // currentColumn + 1 must exist in cellRects.
        int currentColumn = (int) getLayoutState().scrollPosX;

        // A position equal to columnCount means scroll to the end. clampScrollOffsets then brings
        // it down to the largest valid offset.
        if (getLayoutState().columnCount == getLayoutState().scrollPosX) {
            getLayoutState().scrollX = getLayoutState().contentWidth - (getLayoutState().pinnedFirst ? getLayoutState().fixedColumnWidth : 0);
        } else {
            getLayoutState().scrollX = (int) ((getLayoutState().cellRects.get(currentColumn).left + (getLayoutState().cellRects.get(currentColumn + 1).right - getLayoutState().cellRects.get(currentColumn + 1).left) * (getLayoutState().scrollPosX - currentColumn))) - (getLayoutState().pinnedFirst ? getLayoutState().fixedColumnWidth : 0);
        }

        // With pinnedFirst the row index skips the frozen and header items, so it lands on the
        // left-column cells.
        int currentRow = (int) getLayoutState().scrollPosY + (getLayoutState().pinnedFirst ? getLayoutState().columnCount + getLayoutState().frozenCount : 0);

        if (getLayoutState().rowCount == getLayoutState().scrollPosY) {
            getLayoutState().scrollY = getLayoutState().contentHeight - (getLayoutState().pinnedFirst ? getLayoutState().fixedRowHeight : 0);
        } else {
            getLayoutState().scrollY = (int) ((getLayoutState().cellRects.get(currentRow).top + (getLayoutState().cellRects.get(currentRow + 1).bottom - getLayoutState().cellRects.get(currentRow + 1).top) * (getLayoutState().scrollPosY + (getLayoutState().pinnedFirst ? getLayoutState().columnCount + getLayoutState().frozenCount : 0) - currentRow))) - (getLayoutState().pinnedFirst ? getLayoutState().fixedRowHeight : 0);
        }
    }

    private void clampScrollOffsets() {
        if (getLayoutState().contentWidth == getUsableWidth()) {
            getLayoutState().scrollX = 0;
        }

        // The upper bound is contentWidth - usableWidth.
        if (getLayoutState().scrollX > getLayoutState().contentWidth - getUsableWidth()) {
            getLayoutState().scrollX = getLayoutState().contentWidth - getUsableWidth();
        }

        if (getLayoutState().contentHeight == getUsableHeight()) {
            getLayoutState().scrollY = 0;
        }

        if (getLayoutState().scrollY > getLayoutState().contentHeight - getUsableHeight()) {
            getLayoutState().scrollY = getLayoutState().contentHeight - getUsableHeight();
        }

        // The lower bounds run last, so content narrower than the viewport ends at 0. With content
        // 300 and usable width 500, the upper clamp gives -200 and this check gives 0.
        if (getLayoutState().scrollX < 0) {
            getLayoutState().scrollX = 0;
        }

        if (getLayoutState().scrollY < 0) {
            getLayoutState().scrollY = 0;
        }
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = dx;

        // Check scrolling bounds
        if (getLayoutState().scrollX + dx < 0) {
            delta = -getLayoutState().scrollX;
        } else if ((getLayoutState().scrollX + dx) > (getLayoutState().contentWidth - getUsableWidth())) {
            delta = getLayoutState().contentWidth - getUsableWidth() - getLayoutState().scrollX;
        }

        // Nothing to scroll
        if (delta == 0) {
            return 0;
        }

        // Update scroll offset
        getLayoutState().scrollX += delta;

        // Update offset of children; left column views stay in place
        if (getLayoutState().pinnedFirst) {
            // With pinnedFirst, left-column views (type 1) keep their x; every other view moves
            // with the scroll.
            final int childSize = getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = getChildAt(i);
                int itemViewType = getItemViewType(child);
                if (itemViewType != 1) {
                    child.offsetLeftAndRight(-delta);
                }
            }
        } else {
            offsetChildrenHorizontal(-delta);
        }

        // Adds the cells that scrolled into view and recycles the ones that left it.
        fillViews(recycler, state);
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int delta = dy;

        // Check scrolling bounds
        if (getLayoutState().scrollY + dy < 0)
            delta = -getLayoutState().scrollY;
        else if ((getLayoutState().scrollY + dy) > (getLayoutState().contentHeight - getUsableHeight()))
            delta = getLayoutState().contentHeight - getUsableHeight() - getLayoutState().scrollY;

        // Return if nothing to scroll
        if (delta == 0)
            return 0;

        // Update scroll offset
        getLayoutState().scrollY += delta;

        // Update offset of children; top row and corner views stay in place
        if (getLayoutState().pinnedFirst) {
            final int childSize = getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = getChildAt(i);
                int itemViewType = getItemViewType(child);
                // Top-row (0) and corner (3) views keep their y; every other view moves with the
                // scroll.
                if (itemViewType != 0 && itemViewType != 3) {
                    child.offsetTopAndBottom(-delta);
                }
            }
        } else {
            offsetChildrenVertical(-delta);
        }
        fillViews(recycler, state);
        return delta;
    }

    /*
     Public variables and methods
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public ExcelLayoutManager setOrientation(@OrientationDef int orientation) {
        return applyOrientation(orientation, true);
    }

    public ExcelLayoutManager setSpanCount(int spanCount) {
        // Throws if called during a layout or scroll pass.
        assertNotInLayoutOrScroll(null);
        if (getLayoutState().orientation == HORIZONTAL) {
            // An unchanged span returns without forcing a full layout.
            if (getLayoutState().columnCount == spanCount) {
                return this;
            }
        } else {
            if (getLayoutState().rowCount == spanCount) {
                return this;
            }
        }

        // Makes the next fillViews recycle every view and rebind from scratch.
        needsFullLayout = true;
        if (getLayoutState().orientation == HORIZONTAL) {
            getLayoutState().columnCount = spanCount;
            // Only the span dimension is kept, and the other count is set to -1. Wrapping in
            // onLayoutChildren without pinnedFirst uses only the span dimension.
            getLayoutState().rowCount = -1;
        } else {
            getLayoutState().columnCount = -1;
            getLayoutState().rowCount = spanCount;
        }

        requestLayout();
        return this;
    }

    public ExcelLayoutManager setSpanCounts(int columnCount, int rowCount) {
        return setSpanCountsAndFrozen(columnCount, rowCount, 0);
    }

    public ExcelLayoutManager setSpanCountsAndFrozen(int columnCount, int rowCount, int frozenLines) {
        assertNotInLayoutOrScroll(null);

        // If all three values are unchanged, no full layout is requested.
        if (getLayoutState().columnCount == columnCount && getLayoutState().rowCount == rowCount && getLayoutState().frozenCount == frozenLines) {
            return this;
        }

        needsFullLayout = true;
        getLayoutState().columnCount = columnCount;
        getLayoutState().rowCount = rowCount;
        getLayoutState().frozenCount = frozenLines;

        requestLayout();
        return this;
    }

    public void setScrollPosition(float scrollX, float scrollY) {
        getLayoutState().scrollPosX = Math.max(scrollX, 0);
        getLayoutState().scrollPosX = Math.min(getLayoutState().scrollPosX, getLayoutState().columnCount);

        getLayoutState().scrollPosY = Math.max(scrollY, 0);
        getLayoutState().scrollPosY = Math.min(getLayoutState().scrollPosY, getLayoutState().rowCount);

        // Pixel offsets are recomputed from the new positions and clamped before the layout
        // request.
        computeScrollOffsets();
        clampScrollOffsets();

        requestLayout();
    }


    /*
     Annotations and Layout State Class
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationDef {
    }

    public ExcelLayoutManager applyOrientation(@OrientationDef int orientation, boolean requestLayout) {
        // The value is checked before the layout-state assertion, so a bad orientation always
        // throws IllegalArgumentException.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        assertNotInLayoutOrScroll(null);

        // The same orientation returns without requesting a layout.
        if (orientation == getLayoutState().orientation) {
            return this;
        }
        getLayoutState().orientation = orientation;

        if (requestLayout) {
            requestLayout();
        }
        return this;
    }

    /**
     * Rects and scrollX/scrollY are in content pixels. scrollPosX/scrollPosY are fractional cell
     * positions that computeScrollOffsets turns into those pixels.
     */
    public class LayoutState {
        public ArrayList<Rect> cellRects = new ArrayList<>();
        public ArrayList<Boolean> cellLoaded = new ArrayList<>();

        public int scrollX = 0;
        public int scrollY = 0;

        public int fixedColumnWidth = 0;
        public int fixedRowHeight = 0;
        public int frozenRowHeight = 0;

        public int contentWidth = 0;
        public int contentHeight = 0;

        public int orientation;
        public boolean horizontalScrollEnabled = true;
        public boolean verticalScrollEnabled = true;

        public int columnCount = 1;
        public int rowCount = 1;
        public int frozenCount = 0;
        public boolean pinnedFirst = false;

        public float scrollPosX = 0.0F;
        public float scrollPosY = 0.0F;
    }

}
