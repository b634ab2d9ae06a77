package model;

/**
 * A column header of the salary tables: its name, its sort state (0 not sorted, 1 descending,
 * 2 ascending) and the column's total shown under the name.
 */
public class HeaderTab {

    private final String name;
    private int sortState;
    private String value = "";

    public HeaderTab(String name, int sortState) {
        this.name = name;
        this.sortState = sortState;
    }

    public String getName() {
        return name;
    }

    public int getSortState() {
        return sortState;
    }

    public void setSortState(int sortState) {
        this.sortState = sortState;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTotal(String total) {
        setValue(total);
    }
}
