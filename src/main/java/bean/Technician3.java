/*
 * Holds one selectable technician as a Serializable bean. Several accessors are aliases: getId and
 * getTechId, setId and setTechId, getNo and getTechNo, setName and setTechName each reach the same
 * field. getSelectType reads state, getWaitTime reads nextTurn, and getSearchKey builds the text a
 * search matches.
 */
package bean;

/**
 * A technician that can be chosen for an order or a booking.
 */
public class Technician3 implements java.io.Serializable {

    private String currentTechId;
    private String techId;
    private String avatar;
    private String techName;
    private String techNo;
    private int gender;
    private int orderCount;
    private double rate;
    private int expTimes;
    private int schedule;
    private boolean selected;
    private int rank;
    /**
     * Set through setNextTurn and read through getWaitTime.
     */
    private int nextTurn;
    /**
     * Set through setState and read through getSelectType.
     */
    private int state;
    private int position;

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Same value as getTechId; both read techId.
     */
    public String getId() {
        return techId;
    }

    public String getNo() {
        return techNo;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getSelectType() {
        return state;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public int getWaitTime() {
        return nextTurn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrentTechId(String currentTechId) {
        this.currentTechId = currentTechId;
    }

    public void setExpTimes(int expTimes) {
        this.expTimes = expTimes;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Writes the same field as setTechId, so the later of the two calls wins.
     */
    public void setId(String techId) {
        this.techId = techId;
    }

    /**
     * Writes techName, the same field as setTechName.
     */
    public void setName(String techName) {
        this.techName = techName;
    }

    public void setNextTurn(int nextTurn) {
        this.nextTurn = nextTurn;
    }

    /**
     * Writes techNo, the same field as setTechNo.
     */
    public void setNo(String techNo) {
        this.techNo = techNo;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    /** What the technician search matches: number and name. */
    public String getSearchKey() {
        // A null part becomes "" before joining, so the key is never null. With techNo "07" and
        // techName null the key is "07". With both set, the two parts are joined with no
        // separator, so a query can match across the join.
        return (techNo == null ? "" : techNo) + (techName == null ? "" : techName);
    }
}
