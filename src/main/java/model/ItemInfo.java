/*
 * Serializable item description with an image, name, type code, public flag and discount flag;
 * price and reward are kept as strings, so they are returned exactly as stored rather than
 * computed.
 */
package model;

public class ItemInfo implements java.io.Serializable {

    private String image;
    private String name;
    private int type;
    /**
     * A string, so no rounding or parsing happens here; the formatting is whatever was set.
     */
    private String price;
    private String reward;
    private int publicFlag;
    private boolean discount;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * getPublic and setPublic are the accessors of publicFlag; any int is accepted.
     */
    public int getPublic() {
        return publicFlag;
    }

    public String getReward() {
        return reward;
    }

    public int getType() {
        return type;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublic(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setType(int type) {
        this.type = type;
    }
}
