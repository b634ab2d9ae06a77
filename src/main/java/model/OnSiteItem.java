/*
 * Holds one on-site entry as a serializable bean with no logic: each setter stores its argument
 * unchanged and each getter returns the stored field, so unset fields keep Java defaults (0,
 * false, null). Serialization writes latLng with the rest, so a non-null LatLng must itself be
 * serializable or writing the object fails with NotSerializableException.
 */
package model;

import com.baidu.mapapi.model.LatLng;

public class OnSiteItem implements java.io.Serializable {

    /**
     * Read through isReserve, the bean form for a boolean property.
     */
    private boolean reserve;
    private int no;
    private int orderId;
    private String contactName;
    private int techId;
    private String avatar;
    /**
     * onsitePhone and contactName are stored as given, null included; no format is checked.
     */
    private String onsitePhone;
    private int addClock;
    /**
     * during and addClock are plain ints with no unit or range enforced here.
     */
    private int during;
    /**
     * realEndTime and realStartTime are independent longs; no method checks that the end is not
     * before the start.
     */
    private long realEndTime;
    private long realStartTime;
    private LatLng latLng;
    /**
     * reserveTime is linked to reserve by name only; setting one never changes the other.
     */
    private long reserveTime;
    private int orderType;
    private long reserveEndTime;

    public int getAddClock() {
        return addClock;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactName() {
        return contactName;
    }

    public int getDuring() {
        return during;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public int getNo() {
        return no;
    }

    public String getOnsitePhone() {
        return onsitePhone;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public int getTechId() {
        return techId;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setAddClock(int addClock) {
        this.addClock = addClock;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setOnsitePhone(String onsitePhone) {
        this.onsitePhone = onsitePhone;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public void setRealStartTime(long realStartTime) {
        this.realStartTime = realStartTime;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public void setReserveEndTime(long reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }
}
