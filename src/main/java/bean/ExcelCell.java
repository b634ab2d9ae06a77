package bean;

/**
 * A body cell of the older table screens: its text and second line; on the project table also
 * whether the project is in use ("1": shown normal, else greyed) and its category ("SINGLE",
 * "CHAIN", "DEFAULT").
 */
public class ExcelCell implements java.io.Serializable {

    private final String text;
    private final String subText;
    private final String used;
    private final String category;

    public ExcelCell(String text, String subText) {
        this(text, subText, "1", "DEFAULT");
    }

    public ExcelCell(String text, String subText, String used) {
        this(text, subText, used, "DEFAULT");
    }

    public ExcelCell(String text, String subText, String used, String category) {
        this.text = text;
        this.subText = subText;
        this.used = used;
        this.category = category;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public String getUsed() {
        return used;
    }

    public boolean isUsed() {
        return "1".equals(used);
    }

    public String getCategory() {
        return category;
    }
}
