package ch;

/**
 * One tile of the older management grid: icon, title, the screen it opens (null for none), the
 * red-dot flag and the count shown on it.
 */
public class ManagementItem {

    private int iconId;
    private String title;
    private Class target;
    private boolean badge;
    private int count;

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(Class target) {
        this.target = target;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Class getTarget() {
        return target;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBadge() {
        return badge;
    }

    public int getCount() {
        return count;
    }
}
