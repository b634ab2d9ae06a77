/*
 * Serializable, cloneable product line with a name, price, image, a fractional count, discount and
 * card flags, and several ids and version numbers. Many members are alternate names for one field:
 * setCount, setNum and setGoodNum all write goodNum, canDiscount and isDiscount both read
 * discount, and getGoodsId reads the goodId that setGoodId writes. copy() returns a separate
 * object holding the same field values.
 */
package model;

/**
 * A product (little item) of the shop, or one sold in an order: its line, price, count and whether card discounts apply.
 */
public class GoodsItem implements java.io.Serializable, Cloneable {

    /**
     * Quantity as a double, so a fractional count such as 1.5 is kept; any of the three count
     * setters overwrites it.
     */
    private double goodNum;
    private String name;
    private double price;
    private boolean discount;
    private int goodVersion;
    private int goodId;
    private int version;
    private String img;
    private int goodCount;
    private int expTimes;
    private int projectId;
    private int status;
    private int discountCount;
    private boolean selected;
    private boolean useVipCard;
    private double dealPrice;

    public boolean canDiscount() {
        return discount;
    }

    public boolean canUseVipCard() {
        return useVipCard;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public double getGoodNum() {
        return goodNum;
    }

    public int getGoodVersion() {
        return goodVersion;
    }

    /**
     * Reads goodId, the field written by setGoodId.
     */
    public int getGoodsId() {
        return goodId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCount(double goodNum) {
        this.goodNum = goodNum;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }

    public void setExpTimes(int expTimes) {
        this.expTimes = expTimes;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setGoodNum(double goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodVersion(int goodVersion) {
        this.goodVersion = goodVersion;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(double goodNum) {
        this.goodNum = goodNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public GoodsItem copy() {
        // Object.clone makes a field-by-field copy; every field is a primitive or an immutable
        // String, so changing the copy's count or price leaves this object unchanged.
        try {
            return (GoodsItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable; wrapping it in AssertionError
            // keeps the checked exception out of copy's signature.
            throw new AssertionError(e);
        }
    }
}
