package model;

public class HeaderTab implements java.io.Serializable {

    private int sortState;
    private String total;
    private String value;

    public int getSortState() {
        return sortState;
    }

    public void setSortState(int sortState) {
        this.sortState = sortState;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
