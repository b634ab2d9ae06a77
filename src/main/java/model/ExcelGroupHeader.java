package model;

/**
 * A cell of the frozen top line of the salary table: a group name over span columns.
 */
public class ExcelGroupHeader {

    private final String name;
    private final int span;

    public ExcelGroupHeader(String name, int span) {
        this.name = name;
        this.span = span;
    }

    public String getName() {
        return name;
    }

    public int getSpan() {
        return span;
    }
}
