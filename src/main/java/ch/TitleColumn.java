package ch;

/**
 * A row header of the project table: the project's name and logo, whether it is in use ("1"),
 * open (1) and its category ("SINGLE", "CHAIN"); or the blank row shown when there is none.
 */
public class TitleColumn implements java.io.Serializable {

    private final String name;
    private final String logo;
    private final String used;
    private final int open;
    private final String category;
    private final boolean placeholder;

    public TitleColumn(String name, String logo, String used, int open, String category) {
        this.name = name;
        this.logo = logo;
        this.used = used;
        this.open = open;
        this.category = category;
        this.placeholder = false;
    }

    public TitleColumn(String name, String logo, String used, int open, boolean placeholder) {
        this.name = name;
        this.logo = logo;
        this.used = used;
        this.open = open;
        this.category = "";
        this.placeholder = placeholder;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUsed() {
        return used;
    }

    public boolean isUsed() {
        return "1".equals(used);
    }

    public int getOpen() {
        return open;
    }

    public String getCategory() {
        return category;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
