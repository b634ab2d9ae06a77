package adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import ch.SalaryRow;
import model.HeaderTab;

/**
 * The card sale salary table: headers (name, total, sort icon), a row header per card (card,
 * gift, discount) and the cells row by row. A tap on a header goes to the header click listener.
 */
public class SalaryTableAdapter extends GridTableAdapter {

    /** Told the column whose header was tapped and its sort icon. */
    public interface OnHeaderClickListener {
        void onHeaderClick(int position, ImageView iv);
    }

    private final List<String> cells;
    private final List<HeaderTab> headers;
    private final List<SalaryRow> rows;
    private OnHeaderClickListener onHeaderClickListener;

    public SalaryTableAdapter(Context context, List<String> cells, List<HeaderTab> headers, List<SalaryRow> rows) {
        super(context);
        this.cells = cells;
        this.headers = headers;
        this.rows = rows;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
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
    protected void bindHeader(int column, CellHolder holder) {
        HeaderTab tab = headers.get(column);
        holder.text.setText(tab.getName());
        holder.subText.setText(tab.getValue());
        holder.icon.setImageResource(sortIcon(tab.getSortState()));
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        SalaryRow item = rows.get(row);
        holder.text.setText(item.getTitle() + " " + item.getGift());
        holder.subText.setText(item.getDiscount());
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        holder.text.setText(index < cells.size() ? cells.get(index) : "");
    }

    @Override
    protected void onHeaderClick(int column, CellHolder holder) {
        if (onHeaderClickListener != null) onHeaderClickListener.onHeaderClick(column, holder.icon);
    }
}
