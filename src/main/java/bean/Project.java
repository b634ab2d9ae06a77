/*
 * Serializable holder for a shop project: its id, name, original price and group-buy price, all as
 * strings, plus an int group-buy flag; nothing here links the flag to the price.
 */
package bean;

public class Project implements java.io.Serializable {

    private String id;
    private String name;
    /**
     * Both prices are strings, so callers must parse them before comparing originalPrice with
     * tuanPrice.
     */
    private String originalPrice;
    private int tuanFlag;
    private String tuanPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getTuanFlag() {
        return tuanFlag;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTuanFlag(int tuanFlag) {
        this.tuanFlag = tuanFlag;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }
}
