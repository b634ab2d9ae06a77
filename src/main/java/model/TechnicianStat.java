/*
 * Holds one technician's statistics row: string id, avatar and number, and doubles for service,
 * member and times amounts and rewards. It also holds a recommend reward, rate, total, turn, point
 * and add-clock total, plus an int leave flag. Every field except the id has a getter. Values are
 * stored as given, and total is not recomputed from the other figures.
 */
package model;

public class TechnicianStat implements java.io.Serializable {

    /**
     * Only written, through setTechId; no getter returns it.
     */
    private String techId;
    private String avatar;
    private String techNo;
    private double serviceAmt;
    private double memberAmt;
    private double timesAmt;
    private double serviceReward;
    private double memberReward;
    private double timesReward;
    private double recommendReward;
    /**
     * Stored as a plain double with no scaling applied here.
     */
    private double rate;
    private double total;
    private double turn;
    private double point;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int leaveFlag;
    /**
     * A double, so fractional totals can be held.
     */
    private double totalAddClock;

    public String getAvatar() {
        return avatar;
    }

    public int getLeaveFlag() {
        return leaveFlag;
    }

    public double getMemberAmt() {
        return memberAmt;
    }

    public double getMemberReward() {
        return memberReward;
    }

    public double getPoint() {
        return point;
    }

    public double getRate() {
        return rate;
    }

    public double getRecommendReward() {
        return recommendReward;
    }

    public double getServiceAmt() {
        return serviceAmt;
    }

    public double getServiceReward() {
        return serviceReward;
    }

    public String getTechNo() {
        return techNo;
    }

    public double getTimesAmt() {
        return timesAmt;
    }

    public double getTimesReward() {
        return timesReward;
    }

    public double getTotal() {
        return total;
    }

    public double getTotalAddClock() {
        return totalAddClock;
    }

    public double getTurn() {
        return turn;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLeaveFlag(int leaveFlag) {
        this.leaveFlag = leaveFlag;
    }

    public void setMemberAmt(double memberAmt) {
        this.memberAmt = memberAmt;
    }

    public void setMemberReward(double memberReward) {
        this.memberReward = memberReward;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRecommendReward(double recommendReward) {
        this.recommendReward = recommendReward;
    }

    public void setServiceAmt(double serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    public void setServiceReward(double serviceReward) {
        this.serviceReward = serviceReward;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTimesAmt(double timesAmt) {
        this.timesAmt = timesAmt;
    }

    public void setTimesReward(double timesReward) {
        this.timesReward = timesReward;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotalAddClock(double totalAddClock) {
        this.totalAddClock = totalAddClock;
    }

    public void setTurn(double turn) {
        this.turn = turn;
    }
}
