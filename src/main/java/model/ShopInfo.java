/*
 * Holds a shop's id, name, integer status and record id as a serializable value object. Id, name
 * and status have getters; the record id can only be written through its setter.
 */
package model;

public class ShopInfo implements java.io.Serializable {

    private String shopId;
    private String shopName;
    private int status;
    private String recordId;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
