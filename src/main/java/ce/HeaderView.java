/*
 * Fills a GridTableAdapter grid from three lists: titles give the columns, rows give the row
 * headers, and cells are filled in row order. The base class decides which bind method a position
 * reaches. This class only fills the CellHolder's text, subText and icon, and wires taps on every
 * position past the titles.
 */
package ce;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adapter.GridTableAdapter;
import app.util.ImageLoader;
import bean.ExcelCell;
import ch.TitleColumn;

/**
 * The project table of the project manager: column titles, one row per project (name and logo),
 * its cells row after row; projects not in use are greyed. Taps and long taps report the flat
 * position in the table's order (titles, then row headers, then cells) to OnCellClickListener.
 */
public class HeaderView extends GridTableAdapter {

    /**
     * Positions are flat adapter positions, not row and column, so the listener has to map them
     * back itself.
     */
    public interface OnCellClickListener {
        void onCellClick(int position);

        void onCellLongClick(int position);
    }

    private final List<ExcelCell> cells;
    private final List<String> titles;
    private final List<TitleColumn> rows;
    private OnCellClickListener listener;

    public HeaderView(Context context, List<ExcelCell> cells, List<String> titles, List<TitleColumn> rows) {
        super(context);
        // Null lists become empty ones, so column and row counts are 0 rather than failing.
        this.cells = cells == null ? new ArrayList<ExcelCell>() : cells;
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.rows = rows == null ? new ArrayList<TitleColumn>() : rows;
    }

    public void setCellListener(OnCellClickListener listener) {
        this.listener = listener;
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
        holder.text.setText(titles.get(column));
        // The subtitle and icon are cleared because a holder bound as a row header may have set
        // them.
        holder.subText.setText("");
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        TitleColumn title = rows.get(row);
        holder.text.setText(title.getName());
        // Dark text for projects in use or placeholders, light grey for the rest.
        holder.text.setTextColor(title.isUsed() || title.isPlaceholder() ? Color.DKGRAY : Color.LTGRAY);
        // Any open value other than 1, including 0, shows "已下架".
        holder.subText.setText(title.getOpen() == 1 ? "" : "已下架");
        // A null or empty logo hides the icon, so a holder reused from a row with a logo does not
        // keep it.
        if (title.getLogo() != null && title.getLogo().length() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadThumbnail(title.getLogo(), holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        // A short cells list leaves the trailing cells blank instead of throwing. For example,
        // with 5 cells, index 5 and above show empty text.
        if (index >= cells.size()) {
            holder.text.setText("");
            holder.subText.setText("");
            return;
        }
        ExcelCell cell = cells.get(index);
        holder.text.setText(cell.getText());
        holder.text.setTextColor(cell.isUsed() ? Color.DKGRAY : Color.LTGRAY);
        holder.subText.setText(cell.getSubText());
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(final CellHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The bind position is captured for the listeners. Under the title, row header, cell
        // order, 3 titles and 2 rows give 0 to 2 for titles, 3 and 4 for row headers, and 5 onward
        // for cells.
        final int flat = position;
        // Title positions return before any listener is set, so only row headers and cells report
        // taps.
        if (position < columnCount()) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCellClick(flat);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onCellLongClick(flat);
                // The long tap is consumed only when a listener exists; otherwise returning false
                // leaves it unhandled.
                return listener != null;
            }
        });
    }
}
