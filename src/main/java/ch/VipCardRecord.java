package ch;

import java.io.Serializable;

/**
 * A record of a member's card that may be revoked (a charge, a deduction or a refund, of a
 * stored-value or a times card).
 */
public class VipCardRecord implements Serializable {

    private int id;
    private int optStatus;
    private int shareStatus;
    private long time;
    private String price;
    private String reward;
    private String discount;
    private int cardType;
    private int spendType;
    private int optType;
    private boolean selected;
    private double times;
    private double remainNum;
    private String remainPrice;
    private String remainReward;

    /** Sets the record id (report_id, spend_id or charge_id). */
    public void setId(int id) {
        this.id = id;
    }

    /** The record id. */
    public int getId() {
        return id;
    }

    /** Sets opt_status: 0 not revoked yet. */
    public void setOptStatus(int optStatus) {
        this.optStatus = optStatus;
    }

    /** opt_status. */
    public int getOptStatus() {
        return optStatus;
    }

    /** Sets share_status: 0 the card is the shop's own, not shared. */
    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    /** share_status. */
    public int getShareStatus() {
        return shareStatus;
    }

    /** Sets the time of the charge or spend. */
    public void setTime(long time) {
        this.time = time;
    }

    /** Sets the amount (charge_price, spend_price or times_price). */
    public void setPrice(String price) {
        this.price = price;
    }

    /** Sets the reward given. */
    public void setReward(String reward) {
        this.reward = reward;
    }

    /** Sets the discount (consume_discount or spend_discount). */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /** Sets the card type: 1 stored-value card, 2 times card. */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /** Sets spend_type * 10000 + spend_sub_type. */
    public void setSpendType(int spendType) {
        this.spendType = spendType;
    }

    /** spend_type * 10000 + spend_sub_type. */
    public int getSpendType() {
        return spendType;
    }

    /** Sets the operation: 1 charge, 2 deduct, 3 refund. */
    public void setOptType(int optType) {
        this.optType = optType;
    }

    /** Marks the record chosen for revoking. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Sets the times (times_num or spend_count). */
    public void setTimes(double times) {
        this.times = times;
    }

    /** Sets the times left. */
    public void setRemainNum(double remainNum) {
        this.remainNum = remainNum;
    }

    /** Sets the amount left. */
    public void setRemainPrice(String remainPrice) {
        this.remainPrice = remainPrice;
    }

    /** Sets the reward left. */
    public void setRemainReward(String remainReward) {
        this.remainReward = remainReward;
    }

    public long getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getReward() {
        return reward;
    }

    public String getDiscount() {
        return discount;
    }

    public int getCardType() {
        return cardType;
    }

    public int getOptType() {
        return optType;
    }

    public boolean isSelected() {
        return selected;
    }

    public double getTimes() {
        return times;
    }

    public double getRemainNum() {
        return remainNum;
    }

    public String getRemainPrice() {
        return remainPrice;
    }

    public String getRemainReward() {
        return remainReward;
    }
}
