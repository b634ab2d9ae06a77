/*
 * Holds one spending record of a member card as a Serializable bean. Most fields only have
 * setters. Balance, createTime, projectName, spendPrice and spendType can be read back; all values
 * are stored exactly as given.
 */
package bean;

public class VipRecord implements java.io.Serializable {

    private int id;
    /**
     * The record keeps both a date String and a long createTime, and nothing here keeps the two in
     * step.
     */
    private String date;
    private int cardType;
    private String sharePhone;
    private int spendType;
    private String projectName;
    /**
     * Amounts and balance are doubles, while the two discounts stay as text exactly as set.
     */
    private double spendPrice;
    private double spendReward;
    private String spendDiscount;
    private String changeDiscount;
    private double balance;
    private int orderId;
    private long createTime;

    public double getBalance() {
        return balance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getSpendPrice() {
        return spendPrice;
    }

    public int getSpendType() {
        return spendType;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setChangeDiscount(String changeDiscount) {
        this.changeDiscount = changeDiscount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSharePhone(String sharePhone) {
        this.sharePhone = sharePhone;
    }

    public void setSpendDiscount(String spendDiscount) {
        this.spendDiscount = spendDiscount;
    }

    public void setSpendPrice(double spendPrice) {
        this.spendPrice = spendPrice;
    }

    public void setSpendReward(double spendReward) {
        this.spendReward = spendReward;
    }

    public void setSpendType(int spendType) {
        this.spendType = spendType;
    }
}
