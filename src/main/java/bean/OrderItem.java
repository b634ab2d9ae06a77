package bean;

public class OrderItem implements java.io.Serializable {

    private String price;
    private int itemType;
    private int gender;
    private double groupPrice;
    private double onSitePrice;
    private boolean group;
    private String techId;
    private String techName;
    private String techNo;
    private String projectName;
    private String category;
    private String projectId;
    private String projectNo;
    private String projectUnit;
    private String remark;

    public String getCategory() {
        return category;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public double getOnSitePrice() {
        return onSitePrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectUnit() {
        return projectUnit;
    }

    public String getRemark() {
        return remark;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
