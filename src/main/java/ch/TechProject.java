/*
 * A Serializable project bean for a technician: only the related flag, id, name and shop price can
 * be read back, while logo, duration, counts, reward and the open, used and on-site ints are only
 * set.
 */
package ch;

public class TechProject implements java.io.Serializable {

    /**
     * An int flag, returned unchanged by getIsRelated.
     */
    private int isRelated;
    private String projectId;
    private String projectName;
    private String logo;
    /**
     * Price and duration are strings as set, so no arithmetic is done on them here.
     */
    private String shopPrice;
    private String during;
    /**
     * A whole-number count, filled by setProjectCount.
     */
    private int projectCount;
    private int isOpen;
    private String reward;
    private int isUsed;
    private int onSiteType;
    private int isOpenStatus;

    public int getIsRelated() {
        return isRelated;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsOpenStatus(int isOpenStatus) {
        this.isOpenStatus = isOpenStatus;
    }

    public void setIsRelated(int isRelated) {
        this.isRelated = isRelated;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnSiteType(int onSiteType) {
        this.onSiteType = onSiteType;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }
}
