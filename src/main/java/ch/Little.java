/*
 * A Serializable goods bean filled through setters; price, reward and used are kept as strings,
 * while the discount and public flags are ints.
 */
package ch;

public class Little implements java.io.Serializable {

    private String goodId;
    private String name;
    /**
     * Price stays text exactly as set, so any sum or comparison needs parsing by the caller.
     */
    private String price;
    private String img;
    private String reward;
    private String used;
    /**
     * The flag values are plain ints; nothing here checks their range.
     */
    private int isDiscount;
    private int isPublic;

    public String getGoodId() {
        return goodId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUsed() {
        return used;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
