/*
 * Builds a table with a frozen header row and a frozen first column from one ItemAdapter grid.
 * Cell (0,0) sits in the title frame, row 0's other columns fill a horizontal header strip, and
 * each later row is an item of a vertical list. Each such item holds a fixed column-0 cell beside
 * a horizontal list of the row's other cells. BodyAdapter drives the vertical list and gives each
 * row a CellAdapter, while attachScrollSync links the header strip and each row's horizontal list
 * so that scrolling one moves the others. The shared firstPosition and firstOffset keep the last
 * synced scroll so that rows created later, and restoreScroll, can line up with it.
 */
package com.torroren.business.view.table;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torroren.business.R;

import expandable.ItemAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TableViewWithoutFit extends FrameLayout {

    /**
     * Holder for cell (0,0) shown in titleContainer; setupTitle replaces it and restoreScroll
     * rebinds it.
     */
    public RecyclerView.ViewHolder titleHolder;
    public FrameLayout titleContainer;
    /**
     * Horizontal strip showing row 0 from column 1 onward.
     */
    public RecyclerView headerRv;
    /**
     * Vertical list with one item per grid row from row 1 upward.
     */
    public RecyclerView bottomRv;
    /**
     * Stays null until a source is given, and refresh and restoreScroll do nothing while it is
     * null.
     */
    public TableViewWithoutFit.BodyAdapter adapter;
    /**
     * Grid supplying cells by (row, column); row 0 and column 0 are the frozen parts.
     */
    public ItemAdapter dataSource;

    public Map<Integer, Integer> columnOffsets = new HashMap<>();
    // 第一个可见 item
    public int firstPosition = -1;
    /**
     * Right edge in px of that first visible item in the list that last scrolled. Both values
     * start at -1, and the header restore here and in attachScrollSync runs only once one of them
     * is positive.
     */
    public int firstOffset = -1;

    /**
     * Horizontal lists kept aligned: the header strip plus each row content list made in
     * onCreateViewHolder; the touch and scroll listeners loop over it.
     */
    public HashSet<RecyclerView> linkedRvs = new HashSet<>();

    public TableViewWithoutFit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TableViewWithoutFit(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this frame makes the layout's views children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.table_view, this, true);

        bottomRv = (RecyclerView) findViewById(R.id.table_rv_bottom);
        // VERTICAL
        bottomRv.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));

        titleContainer = findViewById(R.id.table_fl_title);
        // HORIZONTAL
        headerRv = findViewById(R.id.table_rv_header);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        headerRv.setLayoutManager(layoutManager);
        headerRv.setHasFixedSize(true);

        // init dataSource
        if (dataSource != null) {
            adapter = new TableViewWithoutFit.BodyAdapter(dataSource, bottomRv, headerRv);
            bottomRv.setAdapter(adapter);
            setupTitle(dataSource);
        }
    }

    /**
     * Rebuilds the frozen corner cell. It removes the old holder's view so that titleContainer
     * holds only one, then creates a holder of the view type for cell (0,0), binds it and adds it.
     * A new source may use another view type for that cell, so the holder is recreated rather than
     * only rebound.
     */
    private void setupTitle(ItemAdapter dataSource) {
        // 加载标题栏
        if (titleHolder != null) {
            titleContainer.removeView(titleHolder.itemView);
        }
        titleHolder = dataSource.onCreateViewHolder(titleContainer, dataSource.getItemViewType(0, 0));
        dataSource.onBindViewHolder(titleHolder, 0, 0);
        titleContainer.addView(titleHolder.itemView);
    }

    /**
     * Rebinds the body rows only; BodyAdapter.refresh also notifies the header strip.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A later call reuses the existing BodyAdapter by swapping its source, which also passes the
     * source on to the header strip's CellAdapter. Only the first call creates an adapter and
     * attaches it to the body list.
     */
    public void setDataSource(ItemAdapter dataSource) {
        if (adapter != null) {
            adapter.setDataSource(dataSource);
            adapter.notifyDataSetChanged();
        } else {
            // Passes the body list first and the header strip second, while the constructor names
            // its parameters headerRv and bottomRv in that order. Inside BodyAdapter, headerRv
            // therefore holds the body list and bottomRv holds the header strip.
            adapter = new BodyAdapter(dataSource, bottomRv, headerRv);
            bottomRv.setAdapter(adapter);
        }
        this.dataSource = dataSource;
        setupTitle(dataSource);
    }

    /**
     * Rebinds the body, the header strip and the title cell from the current source, then returns
     * the linked horizontal lists to the last synced scroll.
     */
    public void restoreScroll() {
        if (null == adapter) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The header strip's adapter is the row 0 CellAdapter from initBottomAdapter, which exists
        // only if a non-null source was given.
        headerRv.getAdapter().notifyDataSetChanged();

        dataSource.onBindViewHolder(titleHolder, 0, 0);
        if (headerRv != null) {
            // Uses the rule of the scroll listener: the item after the recorded one goes to the
            // recorded right edge. Example: with firstPosition 2 and firstOffset 30, item 3 starts
            // 30 px from the left, so item 2 ends there, as in the list that scrolled.
            LinearLayoutManager layoutManager = (LinearLayoutManager) headerRv.getLayoutManager();
            if (layoutManager != null) {
                // restore first offset
                if (firstPosition > 0 || firstOffset > 0) {
                    // hold for first fixed item
                    layoutManager.scrollToPositionWithOffset(firstPosition + 1, firstOffset);
                }
            }
        }
        // 重置滚动
        if (linkedRvs != null) {
            // Applies the stored position to each non-null linked list, the header strip included,
            // without the positive-value check used above.
            for (RecyclerView recyclerView : linkedRvs) {
                if (recyclerView == null) {
                    continue;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // restore first offset
                    layoutManager.scrollToPositionWithOffset(firstPosition + 1, firstOffset);
                }
            }
        }
    }

    /**
     * Adapter for the vertical body list: body position p shows grid row p + 1, with column 0 in a
     * holder inside leftFrame and columns 1 onward in a CellAdapter. It also owns the header
     * strip's CellAdapter and registers horizontal lists for syncing.
     */
    public class BodyAdapter extends RecyclerView.Adapter<BodyAdapter.BodyViewHolder> {

        public ItemAdapter dataSource;
        public RecyclerView headerRv;
        public RecyclerView bottomRv;

        /**
         * Updates this adapter and the header strip only; the caller must notify the body list.
         */
        public void setDataSource(ItemAdapter dataSource) {
            this.dataSource = dataSource;
            initBottomAdapter();
        }

        /**
         * Collects the header strip plus the content list of each row currently attached to the
         * vertical list; rows waiting in the recycled pool are not reached.
         */
        private HashSet<RecyclerView> collectRecyclers() {
            HashSet<RecyclerView> result = new HashSet<>();
            result.add(bottomRv);
            for (int i = 0; i < headerRv.getChildCount(); i++) {
                View header = headerRv.getChildAt(i);
                RecyclerView rv = (RecyclerView) header.findViewById(R.id.item_table_bottom_rv_content);
                result.add(rv);
            }
            return result;
        }

        /**
         * Links the header strip for scroll sync and installs its row 0 CellAdapter.
         */
        public BodyAdapter(ItemAdapter dataSource, RecyclerView headerRv, RecyclerView bottomRv) {
            this.dataSource = dataSource;
            this.bottomRv = bottomRv;
            this.headerRv = headerRv;
            attachScrollSync(bottomRv);
            initBottomAdapter();
        }

        /**
         * The header strip gets a CellAdapter for row 0 only the first time; after that it is given
         * the current source and notified. Does nothing without a source.
         */
        private void initBottomAdapter() {
            if (dataSource != null) {
                if (bottomRv.getAdapter() == null) {
                    CellAdapter cellAdapter = new CellAdapter(0, dataSource);
                    bottomRv.setAdapter(cellAdapter);
                } else {
                    ((CellAdapter) bottomRv.getAdapter()).dataSource = dataSource;
                    bottomRv.getAdapter().notifyDataSetChanged();
                }
            }
        }

        /**
         * The source's child count includes row 0, so a grid of 5 rows yields 4 body items showing
         * rows 1 to 4.
         */
        @Override
        public int getItemCount() {
            // 此处减一，因为被固定的 item
            return dataSource.getChildCount() - 1;
        }

        /**
         * Each new row list is linked and, if a scroll was recorded, jumped to it at once, so rows
         * appearing later start aligned with the header.
         */
        @NonNull
        @Override
        public BodyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_bottom, parent, false);
            BodyViewHolder bodyViewHolder = new BodyViewHolder(convertView);
            attachScrollSync(bodyViewHolder.contentRv);
            return bodyViewHolder;
        }

        /**
         * A CellAdapter is made once per holder and afterwards pointed at the new row and source,
         * so a recycled holder keeps its list and listeners. Example: body position 0 binds grid
         * row 1, and its list shows cells (1,1), (1,2) and so on.
         */
        @Override
        public void onBindViewHolder(@NonNull BodyViewHolder holder, int position) {
            CellAdapter cellAdapter = (CellAdapter) holder.contentRv.getAdapter();
            if (cellAdapter == null) {
                cellAdapter = new CellAdapter(position + 1, dataSource);
                holder.contentRv.setAdapter(cellAdapter);
            } else {
                cellAdapter.setRow(position + 1);
                cellAdapter.dataSource = dataSource;
                cellAdapter.notifyDataSetChanged();
            }

            // The column 0 cell is created per holder and recreated when the view type changes;
            // otherwise later rows only rebind it.
            int cellViewType = dataSource.getItemViewType(position + 1, 0);
            if (holder.cellHolder == null || holder.cellViewType != cellViewType) {
                // 第一列
                if (holder.cellHolder != null) {
                    // Removing the old view keeps a single column-0 cell in leftFrame.
                    holder.leftFrame.removeView(holder.cellHolder.itemView);
                }
                holder.cellViewType = cellViewType;
                holder.cellHolder = dataSource.onCreateViewHolder(holder.leftFrame, cellViewType);
                dataSource.onBindViewHolder(holder.cellHolder, position + 1, 0);
                holder.leftFrame.addView(holder.cellHolder.itemView);
            } else {
                dataSource.onBindViewHolder(holder.cellHolder, position + 1, 0);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Unlike the outer refresh, this also notifies the header strip through initBottomAdapter.
         */
        public void refresh() {
            initBottomAdapter();
            notifyDataSetChanged();
        }

        /**
         * Adds the list to linkedRvs and moves it to the recorded scroll if one exists. Each call
         * replaces the list's touch listener and adds another scroll listener.
         */
        public void attachScrollSync(RecyclerView rv) {
            rv.setHasFixedSize(true);
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            if (layoutManager != null) {
                // restore first offset
                if (firstPosition > 0 || firstOffset > 0) {
                    // hold for first fixed item
                    layoutManager.scrollToPositionWithOffset(firstPosition + 1, firstOffset);
                }
            }
            linkedRvs.add(rv);

            // Stopping each linked list when a finger goes down ends any fling still running
            // elsewhere, so it cannot keep pushing positions into the list being dragged.
            // Returning false leaves the event to the RecyclerView's own scrolling.
            rv.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (RecyclerView recyclerView : linkedRvs) {
                                recyclerView.stopScroll();
                            }
                            break;
                    }
                    return false;
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                // Reads where this list's first child ends and puts the next item of each other
                // linked list at that x. This matches the scroll when the column widths are the
                // same. Example: first visible item 4 with its right edge at 25 px makes the
                // others show item 5 from 25 px.
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    View view = layoutManager.getChildAt(0);
                    // An empty list has no child, so nothing is copied or recorded.
                    if (view != null) {
                        int offsetX = layoutManager.getDecoratedRight(view);
                        for (RecyclerView rv : linkedRvs) {
                            if (recyclerView == rv) {
                                continue;
                            }
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) rv.getLayoutManager();
                            if (layoutManager1 != null) {
                                // The record is written only inside the loop, so scrolling leaves
                                // it unchanged when no other linked list has a layout manager.
                                firstPosition = firstVisibleItem;
                                firstOffset = offsetX;
                                layoutManager1.scrollToPositionWithOffset(firstVisibleItem + 1, offsetX);
                            }
                        }
                    }
                }
            });
        }

        public class BodyViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView contentRv;
            public FrameLayout leftFrame;
            /**
             * cellHolder starts null, so the first bind always creates the column-0 holder
             * whatever cellViewType holds.
             */
            public RecyclerView.ViewHolder cellHolder;
            public int cellViewType;

            public BodyViewHolder(@NonNull View itemView) {
                super(itemView);

                contentRv = itemView.findViewById(R.id.item_table_bottom_rv_content);
                leftFrame = itemView.findViewById(R.id.item_table_bottom_fl_left);
                // attachScrollSync, called after this constructor, reads this manager.
                LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), OrientationHelper.HORIZONTAL, false);
                contentRv.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Shows one grid row's cells from column 1 onward: position p maps to column p + 1, and the
     * item count is the group count minus one. Example: with 6 groups, positions 0 to 4 show
     * columns 1 to 5. The caller notifies after changing row or source.
     */
    public class CellAdapter extends RecyclerView.Adapter {

        /**
         * 0 for the header strip, p + 1 for body position p.
         */
        public int row;
        public ItemAdapter dataSource;

        public CellAdapter(int row, ItemAdapter dataSource) {
            this.row = row;
            this.dataSource = dataSource;
        }

        public void setRow(int row) {
            this.row = row;
        }

        @Override
        public int getItemCount() {
            return dataSource.getGroupCount() - 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The source supplies view types per (row, column), and onCreateViewHolder hands them
            // back unchanged.
            return dataSource.getItemViewType(row, position + 1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            dataSource.onBindViewHolder(holder, row, position + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return dataSource.onCreateViewHolder(parent, viewType);
        }
    }

}
