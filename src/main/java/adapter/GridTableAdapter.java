package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.view.excelview.ExcelCellEvents;

/**
 * The shared part of the older screens' tables laid out by ExcelLayoutManager with its first row
 * and column pinned: the items come in the order the layout manager reads them, frozenCount
 * cells of the frozen top line, then the column headers, then the row headers, then the body
 * cells row by row. A tap on a header goes to onHeaderClick; taps on a row header or a cell go to
 * the cell listener (positions counted within their area).
 */
public abstract class GridTableAdapter extends RecyclerView.Adapter<GridTableAdapter.CellHolder> {

    private static final int FROZEN = 0, HEADER = 1, ROW = 2, CELL = 3;

    protected final Context context;
    protected ExcelCellEvents.ExcelCellListener cellListener;

    protected GridTableAdapter(Context context) {
        this.context = context;
    }

    public void setCellListener(ExcelCellEvents.ExcelCellListener cellListener) {
        this.cellListener = cellListener;
    }

    protected int frozenCount() {
        return 0;
    }

    protected abstract int columnCount();

    protected abstract int rowCount();

    protected void bindFrozen(int index, CellHolder holder) {
    }

    protected abstract void bindHeader(int column, CellHolder holder);

    protected abstract void bindRow(int row, CellHolder holder);

    protected abstract void bindCell(int index, CellHolder holder);

    /** A column header was tapped. */
    protected void onHeaderClick(int column, CellHolder holder) {
    }

    @Override
    public int getItemCount() {
        return frozenCount() + columnCount() + rowCount() + columnCount() * rowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < frozenCount()) return FROZEN;
        position -= frozenCount();
        if (position < columnCount()) return HEADER;
        position -= columnCount();
        return position < rowCount() ? ROW : CELL;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == HEADER || viewType == FROZEN) {
            return new CellHolder(inflater.inflate(R.layout.item_table_header, parent, false));
        }
        if (viewType == ROW) {
            return new CellHolder(inflater.inflate(R.layout.item_table_row, parent, false));
        }
        return new CellHolder(inflater.inflate(R.layout.item_table_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final CellHolder holder, int position) {
        final int type = getItemViewType(position);
        int index = position;
        if (type != FROZEN) index -= frozenCount();
        if (type == ROW || type == CELL) index -= columnCount();
        if (type == CELL) index -= rowCount();
        final int at = index;
        switch (type) {
            case FROZEN:
                bindFrozen(at, holder);
                holder.itemView.setOnClickListener(null);
                break;
            case HEADER:
                bindHeader(at, holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeaderClick(at, holder);
                    }
                });
                break;
            case ROW:
                bindRow(at, holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellListener != null) cellListener.onRowHeaderClick(at);
                    }
                });
                break;
            default:
                bindCell(at, holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellListener != null) {
                            cellListener.onCellClick(at);
                            cellListener.onRowCellClick(at);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (cellListener != null) cellListener.onCellLongClick(at);
                        return cellListener != null;
                    }
                });
                break;
        }
    }

    /** The icon of a header's sort state: 0 not sorted, 1 descending, 2 ascending. */
    protected static int sortIcon(int state) {
        return state == 1 ? R.drawable.icon_sort_down : state == 2 ? R.drawable.icon_sort_up : R.drawable.icon_sort_none;
    }

    /** A table cell: its text, a second text and an icon (headers use all three). */
    public static class CellHolder extends RecyclerView.ViewHolder {

        public final TextView text;
        public final TextView subText;
        public final ImageView icon;

        public CellHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_table_text);
            subText = (TextView) itemView.findViewById(R.id.item_table_sub_text);
            icon = (ImageView) itemView.findViewById(R.id.item_table_icon);
        }
    }
}
