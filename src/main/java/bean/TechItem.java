package bean;

/**
 * A row header of the attendance table: the technician's avatar and number, whether he still
 * works in the shop (else greyed); or the "新建技师" row shown when there is none.
 */
public class TechItem implements java.io.Serializable {

    private final String avatar;
    private final String name;
    private final boolean active;
    private final boolean addRow;

    public TechItem(String avatar, String name, boolean active) {
        this(avatar, name, active, false);
    }

    public TechItem(String avatar, String name, boolean active, boolean addRow) {
        this.avatar = avatar;
        this.name = name;
        this.active = active;
        this.addRow = addRow;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAddRow() {
        return addRow;
    }
}
