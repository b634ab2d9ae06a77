/*
 * Serializable customer row with an avatar, nickname, contact phone, a total count and a last time
 * as a long, plus a mutable selected flag; every field has a plain getter and setter.
 */
package model;

public class MarketCustomer implements java.io.Serializable {

    /**
     * Starts false for a new object; setSelected changes only this object's flag.
     */
    private boolean selected;
    private int totalCount;
    /**
     * A long with no unit conversion here; any value set is returned unchanged.
     */
    private long lastTime;
    private String avatar;
    private String nick;
    private String contactPhone;

    public String getAvatar() {
        return avatar;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getNick() {
        return nick;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
