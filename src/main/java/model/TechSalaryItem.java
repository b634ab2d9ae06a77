/*
 * Holds one technician's salary row: name, int id, avatar, number, a total salary, service,
 * card-sale and recommend rewards, service and card-sale amounts, a service count and a leave
 * flag. Each field has a getter and a setter that pass the value through unchanged.
 */
package model;

public class TechSalaryItem implements java.io.Serializable {

    private String techName;
    private int techId;
    private String avatar;
    private String techNo;
    /**
     * Stored exactly as given; nothing here sums the reward fields into it, so it matches them
     * only if the caller set it so.
     */
    private double totalSalary;
    private double serviceReward;
    private double cardSaleReward;
    private double recommendReward;
    private double serviceAmt;
    private double cardSaleAmt;
    /**
     * A double rather than an int, so a fractional count such as 1.5 can be held.
     */
    private double totalServiceNum;
    /**
     * An int flag, not a boolean; this class attaches no meaning to its values.
     */
    private int techLeaveFlag;

    public String getAvatar() {
        return avatar;
    }

    public double getCardSaleAmt() {
        return cardSaleAmt;
    }

    public double getCardSaleReward() {
        return cardSaleReward;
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

    public int getTechId() {
        return techId;
    }

    public int getTechLeaveFlag() {
        return techLeaveFlag;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public double getTotalSalary() {
        return totalSalary;
    }

    public double getTotalServiceNum() {
        return totalServiceNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardSaleAmt(double cardSaleAmt) {
        this.cardSaleAmt = cardSaleAmt;
    }

    public void setCardSaleReward(double cardSaleReward) {
        this.cardSaleReward = cardSaleReward;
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

    public void setTotalSalary(double totalSalary) {
        this.totalSalary = totalSalary;
    }

    public void setTotalServiceNum(double totalServiceNum) {
        this.totalServiceNum = totalServiceNum;
    }
}
