package bean;

public class Project implements java.io.Serializable {

    private double originalPrice;
    private double tuanPrice;
    private int tuanFlag;
    private String name;
    private String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getTuanFlag() {
        return tuanFlag;
    }

    public double getTuanPrice() {
        return tuanPrice;
    }
}
