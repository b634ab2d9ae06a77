package bean;

public class Project implements java.io.Serializable {

    private String originalPrice;
    private String tuanPrice;
    private int tuanFlag;
    private String name;
    private String id;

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
}
