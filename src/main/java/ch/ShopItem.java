/*
 * A Serializable shop entry for a pickable list: id, name, an int verification state, a boolean
 * binding flag and a selection flag.
 */
package ch;

public class ShopItem implements java.io.Serializable {

    /**
     * Starts false; only setSelected changes it, and as an ordinary field it is serialized with
     * the item.
     */
    private boolean selected;
    private String shopId;
    private String shopName;
    private int verified;
    private boolean bindKb;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getVerified() {
        return verified;
    }

    public boolean isBindKb() {
        return bindKb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBindKb(boolean bindKb) {
        this.bindKb = bindKb;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
