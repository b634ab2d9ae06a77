package model;

/**
 * A row header of the technicians' results table: the salary table's row header (avatar, number,
 * inactive for one who left, the "new technician" placeholder) under the name the results screen
 * uses.
 */
public class TableRowItem extends ExcelRowHeader {

    public TableRowItem(String avatar, String techNo, boolean active) {
        super(avatar, techNo, active);
    }

    public TableRowItem(String avatar, String techNo, boolean active, boolean placeholder) {
        super(avatar, techNo, active, placeholder);
    }
}
