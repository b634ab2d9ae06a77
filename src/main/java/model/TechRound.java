/*
 * Holds one technician's entry in a round list: avatar, number, id, room, round count, two double
 * counters, and start, end and duration times as longs. It also holds parallel arrays of order
 * ids, room numbers and select types. Every field has a setter, but only avatar, number, id, state
 * and schedule have getters, and the last two are read under different names.
 */
package model;

/**
 * A technician in the clock order (round) list.
 */
public class TechRound implements java.io.Serializable {

    private String avatar;
    private int state;
    private int schedule;
    private String techNo;
    private int techId;
    private String roomNo;
    private int round;
    private double choseNum;
    private double turnNum;
    private long startTime;
    private long endTime;
    private long during;
    private String[] orderIds;
    private String[] roomNos;
    private int[] selectTypes;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the schedule value set by setSchedule; there is no separate clock-type field.
     */
    public int getClockType() {
        return schedule;
    }

    public int getTechId() {
        return techId;
    }

    public String getTechNo() {
        return techNo;
    }

    /**
     * Returns the state value set by setState.
     */
    public int getWorkState() {
        return state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChoseNum(double choseNum) {
        this.choseNum = choseNum;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later writes to that array show
     * through this object.
     */
    public void setOrderIds(String[] orderIds) {
        this.orderIds = orderIds;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomNos(String[] roomNos) {
        this.roomNos = roomNos;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setSelectTypes(int[] selectTypes) {
        this.selectTypes = selectTypes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTurnNum(double turnNum) {
        this.turnNum = turnNum;
    }
}
