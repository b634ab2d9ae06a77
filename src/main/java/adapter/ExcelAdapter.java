/*
 * Feeds GridTableAdapter with three lists: titles give the header columns, techs give the row
 * labels and cells give the body. The grid asks for counts and binds each header, row label and
 * body cell into a CellHolder with text, subText and icon. Each bind sets all three parts, because
 * a holder may have shown another kind of cell before.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import bean.ExcelCell;
import bean.TechItem;

/**
 * The attendance table of the older attendance screen: the shift columns, one row per
 * technician (avatar and number, greyed when he has left), the counts row after row.
 */
public class ExcelAdapter extends GridTableAdapter {

    /**
     * Null lists become empty ones in the constructor, so the counts and lookups below never meet
     * null.
     */
    private final List<ExcelCell> cells;
    private final List<String> titles;
    private final List<TechItem> techs;

    public ExcelAdapter(Context context, List<ExcelCell> cells, List<String> titles, List<TechItem> techs) {
        super(context);
        this.cells = cells == null ? new ArrayList<ExcelCell>() : cells;
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.techs = techs == null ? new ArrayList<TechItem>() : techs;
    }

    @Override
    protected int columnCount() {
        return titles.size();
    }

    @Override
    protected int rowCount() {
        return techs.size();
    }

    /**
     * Headers show only the title, with subText cleared and the icon hidden.
     */
    @Override
    protected void bindHeader(int column, CellHolder holder) {
        holder.text.setText(titles.get(column));
        holder.subText.setText("");
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        TechItem tech = techs.get(row);
        holder.text.setText(tech.getName());
        // Active technicians are drawn dark gray and others light gray; 已离职 shows only when he is
        // neither active nor the add row.
        holder.text.setTextColor(tech.isActive() ? Color.DKGRAY : Color.LTGRAY);
        holder.subText.setText(tech.isActive() || tech.isAddRow() ? "" : "已离职");
        // The avatar is loaded only when it is non-empty, and is hidden otherwise so a reused
        // holder drops the old image.
        if (tech.getAvatar() != null && tech.getAvatar().length() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(tech.getAvatar(), holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        // An index past the end of cells binds a blank cell instead of throwing.
        ExcelCell cell = index < cells.size() ? cells.get(index) : null;
        holder.text.setText(cell == null ? "" : cell.getText());
        // A non-empty subText gets 小时 appended, so "8" shows 8小时; a null or empty one shows
        // nothing.
        holder.subText.setText(cell == null || cell.getSubText() == null || cell.getSubText().length() == 0
                ? "" : cell.getSubText() + "小时");
        holder.icon.setVisibility(View.GONE);
    }
}
