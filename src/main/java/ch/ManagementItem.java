package ch;

/**
 * One tile of the older management grid: icon, title, the screen it opens (null for none), the
 * red-dot flag and the count shown on it. The one-letter methods are the names its callers use.
 */
public class ManagementItem {

    private int iconId;
    private String title;
    private Class target;
    private boolean badge;
    private int count;

    public void a(int iconId) {
        this.iconId = iconId;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(Class target) {
        this.target = target;
    }

    public void a(boolean badge) {
        this.badge = badge;
    }

    public void b(int count) {
        this.count = count;
    }

    public Class c() {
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
