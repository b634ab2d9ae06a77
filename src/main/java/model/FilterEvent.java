/*
 * Serializable room entry that combines a room's identity, its current order's id, statuses and
 * timing, and display data such as avatars and price. Several getters are aliases over one field:
 * getId and getRoomId both read roomId, getRoomType and getRoomShow both read roomShow, and
 * getStatus and getOrderStatus both read orderStatus. A single setter therefore changes what both
 * names of its pair return.
 */
package model;

/**
 * A room of the shop as the home page and the room lists show it (also the choice posted with event 16).
 */
public class FilterEvent implements java.io.Serializable {

    private String roomId;
    private String orderId;
    private String roomName;
    private String roomNo;
    private int peopleNum;
    private double deposit;
    private double price;
    private int useType;
    private int payStatus;
    private int orderStatus;
    private long endTime;
    private long realEndTime;
    /**
     * Stored by reference as given, and the getter hands back that same array, so changes made to
     * it through either side show in this object.
     */
    private String[] avatars;
    private int roomShow;
    private int isCard;
    private int[] waitStates;

    public String[] getAvatars() {
        return avatars;
    }

    /**
     * Same value as getRoomId; setRoomId is the only way to change it.
     */
    public String getId() {
        return roomId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public double getPrice() {
        return price;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomShow() {
        return roomShow;
    }

    /**
     * Returns roomShow, not a separate type field, so setRoomShow(2) makes both this and
     * getRoomShow return 2.
     */
    public int getRoomType() {
        return roomShow;
    }

    /**
     * Alias of getOrderStatus; payStatus is a separate field, read only through getPayStatus.
     */
    public int getStatus() {
        return orderStatus;
    }

    public void setAvatars(String[] avatars) {
        this.avatars = avatars;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsCard(int isCard) {
        this.isCard = isCard;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomShow(int roomShow) {
        this.roomShow = roomShow;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setWaitStates(int[] waitStates) {
        this.waitStates = waitStates;
    }
}
