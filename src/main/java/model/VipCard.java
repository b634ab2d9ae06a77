/*
 * Holds a member card's charge plan: charge id, shop name, charge price, reward and draw as
 * strings, two int flags for sharing and consume, and a numeric discount. Only price, discount,
 * reward and shop name have getters; the other fields are written through setters alone.
 */
package model;

public class VipCard implements java.io.Serializable {

    private String chargeId;
    private String shopName;
    private String chargePrice;
    private String reward;
    private String draw;
    private int isMemcardShare;
    private int isConsume;
    private double discount;

    public String getChargePrice() {
        return chargePrice;
    }

    /**
     * Returns the numeric discount directly, which is 0.0 if it was never set.
     */
    public double getDiscount() {
        return discount;
    }

    public String getReward() {
        return reward;
    }

    public String getShopName() {
        return shopName;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setChargePrice(String chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setIsConsume(int isConsume) {
        this.isConsume = isConsume;
    }

    public void setIsMemcardShare(int isMemcardShare) {
        this.isMemcardShare = isMemcardShare;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
