package model;

/**
 * A body cell of the salary table: its text and its column group (3 salary, 4 results), which
 * picks the colour.
 */
public class ExcelCell2 {

    private final String text;
    private final int group;

    public ExcelCell2(String text, int group) {
        this.text = text;
        this.group = group;
    }

    public String getText() {
        return text;
    }

    public int getGroup() {
        return group;
    }
}
