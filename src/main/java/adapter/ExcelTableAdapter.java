package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.util.ImageLoader;
import model.ExcelCell2;
import model.ExcelGroupHeader;
import model.ExcelHeader;
import model.ExcelRowHeader;

/**
 * The technicians' salary table: a frozen line of group headers (salary, results), the column
 * headers (name, total, sort icon), a row header per technician (avatar and number; one who left
 * is greyed) and the cells row by row. A tap on a sort icon goes to the sort icon listener.
 */
public class ExcelTableAdapter extends GridTableAdapter {

    /** Told the column whose header was tapped and its sort icon. */
    public interface SortIconListener {
        void onSortIconClick(int column, ImageView icon);
    }

    private final List<ExcelCell2> cells;
    private final List<ExcelGroupHeader> groups;
    private final List<ExcelHeader> headers;
    private final List<ExcelRowHeader> rows;
    private SortIconListener sortIconListener;

    public ExcelTableAdapter(Context context, List<ExcelCell2> cells, List<ExcelGroupHeader> groups,
                             List<ExcelHeader> headers, List<ExcelRowHeader> rows) {
        super(context);
        this.cells = cells;
        this.groups = groups;
        this.headers = headers;
        this.rows = rows;
    }

    public void setSortIconListener(SortIconListener sortIconListener) {
        this.sortIconListener = sortIconListener;
    }

    @Override
    protected int frozenCount() {
        return groups.size();
    }

    @Override
    protected int columnCount() {
        return headers.size();
    }

    @Override
    protected int rowCount() {
        return rows.size();
    }

    @Override
    protected void bindFrozen(int index, CellHolder holder) {
        holder.text.setText(groups.get(index).getName());
        holder.subText.setVisibility(View.GONE);
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    protected void bindHeader(int column, CellHolder holder) {
        ExcelHeader header = headers.get(column);
        holder.text.setText(header.getName());
        holder.subText.setText(header.getValue());
        holder.icon.setImageResource(sortIcon(header.getSortState()));
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        ExcelRowHeader header = rows.get(row);
        holder.text.setText(header.getTechNo());
        holder.text.setEnabled(header.isActive());
        if (header.isPlaceholder()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(header.getAvatar(), holder.icon);
        }
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        holder.text.setText(index < cells.size() ? cells.get(index).getText() : "");
    }

    @Override
    protected void onHeaderClick(int column, CellHolder holder) {
        if (sortIconListener != null) sortIconListener.onSortIconClick(column, holder.icon);
    }
}
