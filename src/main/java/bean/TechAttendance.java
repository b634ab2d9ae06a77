/*
 * Serializable tally of one technician's attendance: counts of day, middle, night, regular and off
 * shifts, and several kinds of leave, each kept in both days and minutes. It also holds the
 * technician's name, number, avatar and a leave flag. Every value is stored as set; nothing
 * converts minutes to days or sums the kinds of leave. techId and techName can be set but have no
 * getter here.
 */
package bean;

public class TechAttendance implements java.io.Serializable {

    private String techName;
    /**
     * Leave is split by kind into paired day and minute fields (casual, sick, public and general
     * leave). Each pair is independent, so a total needs the caller to combine days and minutes
     * itself.
     */
    private int casualLeaveMinute;
    /**
     * Shift counts per kind default to 0, so a kind with no data reads as zero. No rule ties their
     * sum to any period.
     */
    private int dayShift;
    private int nightShift;
    private int regularShift;
    private int publicDay;
    private String techNo;
    private int publicMinute;
    private int casualLeaveDay;
    private String avatar;
    /**
     * An int flag, stored and returned as given; this class assigns no meaning to its values.
     */
    private int techLeaveFlag;
    private int techId;
    private int offShift;
    private int middleShift;
    private int leaveDay;
    private int leaveMinute;
    private int sickLeaveMinute;
    private int sickLeaveDay;

    public String getAvatar() {
        return avatar;
    }

    public int getCasualLeaveDay() {
        return casualLeaveDay;
    }

    public int getCasualLeaveMinute() {
        return casualLeaveMinute;
    }

    public int getDayShift() {
        return dayShift;
    }

    public int getLeaveDay() {
        return leaveDay;
    }

    public int getLeaveMinute() {
        return leaveMinute;
    }

    public int getMiddleShift() {
        return middleShift;
    }

    public int getNightShift() {
        return nightShift;
    }

    public int getOffShift() {
        return offShift;
    }

    public int getPublicDay() {
        return publicDay;
    }

    public int getPublicMinute() {
        return publicMinute;
    }

    public int getRegularShift() {
        return regularShift;
    }

    public int getSickLeaveDay() {
        return sickLeaveDay;
    }

    public int getSickLeaveMinute() {
        return sickLeaveMinute;
    }

    public int getTechLeaveFlag() {
        return techLeaveFlag;
    }

    public String getTechNo() {
        return techNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCasualLeaveDay(int casualLeaveDay) {
        this.casualLeaveDay = casualLeaveDay;
    }

    public void setCasualLeaveMinute(int casualLeaveMinute) {
        this.casualLeaveMinute = casualLeaveMinute;
    }

    public void setDayShift(int dayShift) {
        this.dayShift = dayShift;
    }

    public void setLeaveDay(int leaveDay) {
        this.leaveDay = leaveDay;
    }

    public void setLeaveMinute(int leaveMinute) {
        this.leaveMinute = leaveMinute;
    }

    public void setMiddleShift(int middleShift) {
        this.middleShift = middleShift;
    }

    public void setNightShift(int nightShift) {
        this.nightShift = nightShift;
    }

    public void setOffShift(int offShift) {
        this.offShift = offShift;
    }

    public void setPublicDay(int publicDay) {
        this.publicDay = publicDay;
    }

    public void setPublicMinute(int publicMinute) {
        this.publicMinute = publicMinute;
    }

    public void setRegularShift(int regularShift) {
        this.regularShift = regularShift;
    }

    public void setSickLeaveDay(int sickLeaveDay) {
        this.sickLeaveDay = sickLeaveDay;
    }

    public void setSickLeaveMinute(int sickLeaveMinute) {
        this.sickLeaveMinute = sickLeaveMinute;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public void setTechLeaveFlag(int techLeaveFlag) {
        this.techLeaveFlag = techLeaveFlag;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
