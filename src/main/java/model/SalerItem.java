package model;

public class SalerItem implements java.io.Serializable {

    private String name;
    private String number;
    private String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
