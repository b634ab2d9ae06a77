/*
 * Holds one stored-value charge plan as plain fields filled through setters. Several getters share
 * one field: three return the charge price and three return the reward. The discount getter
 * prefers the text discount over the numeric one whenever the text has been set.
 */
package model;

/**
 * A stored-value plan: charge, reward, and the discount the card gives.
 */
public class RechargePlan implements java.io.Serializable {

    private String chargeId;
    private String shopName;
    private String chargePrice;
    private String reward;
    private double discount;
    private int position;
    private String consumeDiscount;
    private int memcardShare;
    private int consume;
    private int index;

    public String getAmount() {
        return chargePrice;
    }

    public String getChargePrice() {
        return chargePrice;
    }

    /** The card's discount in 折 (8.5; 10 = none) where the plan list gave it, else the plan's discount. */
    public double getDiscount() {
        // Parses the text form only when it is non-null, so an unset text falls back to the
        // numeric field, which is 0.0 if never set. For example, "8.5" gives 8.5, while null with
        // setDiscount(9) gives 9.0. Text that is not numeric makes parseDouble throw
        // NumberFormatException.
        return consumeDiscount != null ? Double.parseDouble(consumeDiscount) : discount;
    }

    /**
     * Returns the value stored by setConsume under a flag name.
     */
    public int getDiscountFlag() {
        return consume;
    }

    public String getGift() {
        return reward;
    }

    public String getPlanId() {
        return chargeId;
    }

    public String getRechargeAmt() {
        return chargePrice;
    }

    public String getReward() {
        return reward;
    }

    public String getSendAmt() {
        return reward;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setChargePrice(String chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setConsumeDiscount(String consumeDiscount) {
        this.consumeDiscount = consumeDiscount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMemcardShare(int memcardShare) {
        this.memcardShare = memcardShare;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
