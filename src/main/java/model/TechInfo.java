/*
 * Stores one technician's id, name, number and avatar, plus integer schedule, status, leave and
 * empty flags, all filled through setters. Several getters read the same fields, so generic id,
 * name and number accessors and tech-prefixed ones give identical values. Of the integer fields,
 * only the leave flag can be read here.
 */
package model;

/**
 * A technician as the schedule and leave screens list it.
 */
public class TechInfo implements java.io.Serializable {

    private String techId;
    private String avatar;
    private String techName;
    private String techNo;
    private int schedule;
    private int status;
    private int leaveFlag;
    private int emptyFlag;

    /**
     * Same value as getTechId; both return techId.
     */
    public String getId() {
        return techId;
    }

    public int getLeaveFlag() {
        return leaveFlag;
    }

    public String getName() {
        return techName;
    }

    public String getNumber() {
        return techNo;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmptyFlag(int emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    public void setLeaveFlag(int leaveFlag) {
        this.leaveFlag = leaveFlag;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
