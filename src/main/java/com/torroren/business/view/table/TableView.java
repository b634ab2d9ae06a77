package com.torroren.business.view.table;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import expandable.ItemAdapter;

/**
 * The table of TableViewWithoutFit, with its columns fitted: every cell of a column gets the
 * width of the widest cell in it (title, header, left column and body alike), and when the
 * columns together are narrower than the table, the spare width is shared out among them.
 */
public class TableView extends TableViewWithoutFit {

    public FitAdapter fitAdapter;

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDataSource(ItemAdapter dataSource) {
        if (fitAdapter == null) {
            fitAdapter = new FitAdapter(dataSource);
        } else {
            fitAdapter.source = dataSource;
        }
        fitAdapter.measureColumns();
        super.setDataSource(fitAdapter);
    }

    /**
     * Measures the columns again from the current data and rebinds every cell; the horizontal
     * scroll position is kept.
     */
    public void refreshAll() {
        if (fitAdapter == null) {
            return;
        }
        fitAdapter.measureColumns();
        restoreScroll();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && fitAdapter != null) {
            // the spare width depends on the table's width
            post(this::refreshAll);
        }
    }

    /**
     * Passes every call on to the source, and sets each bound cell to its column's width.
     */
    public class FitAdapter extends ItemAdapter {

        public ItemAdapter source;
        public int[] columnWidths = new int[0];

        public FitAdapter(ItemAdapter source) {
            this.source = source;
        }

        /**
         * Binds every cell into a spare holder of its type and measures it at its natural size.
         */
        public void measureColumns() {
            int columns = Math.max(0, source.getGroupCount());
            int rows = Math.max(0, source.getChildCount());
            int[] widths = new int[columns];
            SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    int type = source.getItemViewType(row, column);
                    RecyclerView.ViewHolder holder = holders.get(type);
                    if (holder == null) {
                        holder = source.onCreateViewHolder(TableView.this, type);
                        holders.put(type, holder);
                    }
                    source.onBindViewHolder(holder, row, column);
                    View cell = holder.itemView;
                    ViewGroup.LayoutParams params = cell.getLayoutParams();
                    if (params != null && params.width > 0) {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        cell.setLayoutParams(params);
                    }
                    cell.measure(unspecified, unspecified);
                    widths[column] = Math.max(widths[column], cell.getMeasuredWidth());
                }
            }
            int total = 0;
            for (int width : widths) {
                total += width;
            }
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (columns > 0 && total > 0 && available > total) {
                int extra = available - total;
                for (int column = 0; column < columns; column++) {
                    int share = extra / (columns - column);
                    widths[column] += share;
                    extra -= share;
                }
            }
            columnWidths = widths;
        }

        @Override
        public int getItemViewType(int groupPosition, int childPosition) {
            return source.getItemViewType(groupPosition, childPosition);
        }

        @Override
        public int getGroupCount() {
            return source.getGroupCount();
        }

        @Override
        public int getChildCount() {
            return source.getChildCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
            source.onBindViewHolder(holder, groupPosition, childPosition);
            if (childPosition >= 0 && childPosition < columnWidths.length && columnWidths[childPosition] > 0) {
                View cell = holder.itemView;
                ViewGroup.LayoutParams params = cell.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(columnWidths[childPosition], ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (params.width == columnWidths[childPosition]) {
                    return;
                }
                params.width = columnWidths[childPosition];
                cell.setLayoutParams(params);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return source.onCreateViewHolder(parent, viewType);
        }
    }
}
