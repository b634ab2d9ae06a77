package model;

public class TableTitleItem implements java.io.Serializable {

    private String value;
    private int sortState;

    public int getSortState() {
        return sortState;
    }

    public void setSortState(int sortState) {
        this.sortState = sortState;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
