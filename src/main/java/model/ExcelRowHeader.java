package model;

/**
 * A row header of the salary table: the technician's avatar and number; inactive for one who
 * left; the "new technician" placeholder row when there are none.
 */
public class ExcelRowHeader {

    private final String avatar;
    private final String techNo;
    private final boolean active;
    private final boolean placeholder;

    public ExcelRowHeader(String avatar, String techNo, boolean active) {
        this(avatar, techNo, active, false);
    }

    public ExcelRowHeader(String avatar, String techNo, boolean active, boolean placeholder) {
        this.avatar = avatar;
        this.techNo = techNo;
        this.active = active;
        this.placeholder = placeholder;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTechNo() {
        return techNo;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
