package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import model.HeaderTab;

/**
 * The service salary table: one header per column (name, total, sort icon), a row header per
 * project, and the cells row by row. A tap on a header goes to the item click listener.
 */
public class SalaryDetailAdapter extends GridTableAdapter {

    /** Told the column whose header was tapped and its sort icon. */
    public interface ItemClickListener {
        void onItemClick(int position, ImageView sortView);
    }

    private final List<String> cells;
    private final List<HeaderTab> columns;
    private final List<String> rows;
    private ItemClickListener itemClickListener;

    public SalaryDetailAdapter(Context context, List<String> cells, List<HeaderTab> columns, List<String> rows) {
        super(context);
        this.cells = cells;
        this.columns = columns;
        this.rows = rows;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int columnCount() {
        return columns.size();
    }

    @Override
    protected int rowCount() {
        return rows.size();
    }

    @Override
    protected void bindHeader(int column, CellHolder holder) {
        HeaderTab tab = columns.get(column);
        holder.text.setText(tab.getName());
        holder.subText.setText(tab.getValue());
        holder.icon.setImageResource(sortIcon(tab.getSortState()));
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        holder.text.setText(rows.get(row));
        holder.subText.setVisibility(View.GONE);
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        holder.text.setText(index < cells.size() ? cells.get(index) : "");
    }

    @Override
    protected void onHeaderClick(int column, CellHolder holder) {
        if (itemClickListener != null) itemClickListener.onItemClick(column, holder.icon);
    }
}
