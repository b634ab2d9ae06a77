package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.util.ImageLoader;
import model.TableRowItem;
import model.TableTitleItem;

/**
 * The technicians' results table: the column headers (name, total, sort icon), a row header per
 * technician (avatar and number; one who left is greyed) and the cells row by row. A tap on a
 * header goes to the item click listener.
 */
public class TechnicianTableAdapter extends GridTableAdapter {

    /** Told the column whose header was tapped and its sort icon. */
    public interface OnItemClickListener {
        void onItemClick(int position, ImageView imageView);
    }

    private final List<String> cells;
    private final List<TableTitleItem> titles;
    private final List<TableRowItem> rows;
    private OnItemClickListener onItemClickListener;

    public TechnicianTableAdapter(Context context, List<String> cells, List<TableTitleItem> titles, List<TableRowItem> rows) {
        super(context);
        this.cells = cells;
        this.titles = titles;
        this.rows = rows;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int columnCount() {
        return titles.size();
    }

    @Override
    protected int rowCount() {
        return rows.size();
    }

    @Override
    protected void bindHeader(int column, CellHolder holder) {
        TableTitleItem title = titles.get(column);
        holder.text.setText(title.getName());
        holder.subText.setText(title.getValue());
        holder.icon.setImageResource(sortIcon(title.getSortState()));
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        TableRowItem item = rows.get(row);
        holder.text.setText(item.getTechNo());
        holder.text.setEnabled(item.isActive());
        if (item.isPlaceholder()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.getAvatar(), holder.icon);
        }
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        holder.text.setText(index < cells.size() ? cells.get(index) : "");
    }

    @Override
    protected void onHeaderClick(int column, CellHolder holder) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(column, holder.icon);
    }
}
