/*
 * Holds one line of an order as plain serializable data: the project (id, number, name, unit,
 * category, logo, duration), its three prices kept as text, the technician serving it and a
 * remark. Nothing here parses or checks the values, and the prices stay strings, so any arithmetic
 * on them belongs to the caller.
 */
package bean;

public class OrderItem implements java.io.Serializable {

    /**
     * Prices are kept as text exactly as set, and price, onSitePrice and groupPrice are
     * independent fields, none derived from another.
     */
    private String price;
    private int itemType;
    private int gender;
    private String projectId;
    private String projectName;
    private String logo;
    private int during;
    private String techId;
    private String techNo;
    private String avatar;
    /**
     * The int flag written by setIsGroup; isGroup() does not read it but returns the separate
     * boolean group field.
     */
    private int isGroup;
    private String onSitePrice;
    private String groupPrice;
    private boolean group;
    private String techName;
    private String category;
    private String projectNo;
    private String projectUnit;
    private String remark;

    public String getCategory() {
        return category;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getOnSitePrice() {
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

    /**
     * Returns the boolean group field, not the int isGroup that setIsGroup stores, so setting one
     * leaves the other unchanged.
     */
    public boolean isGroup() {
        return group;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
