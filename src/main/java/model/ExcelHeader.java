package model;

/**
 * A column header of the salary table: name, sort state (0 not sorted, 1 descending,
 * 2 ascending), its group (3 salary, 4 results) and the column total.
 */
public class ExcelHeader {

    private final String name;
    private int sortState;
    private final int group;
    private String value = "";

    public ExcelHeader(String name, int sortState, int group) {
        this.name = name;
        this.sortState = sortState;
        this.group = group;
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

    public int getGroup() {
        return group;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
