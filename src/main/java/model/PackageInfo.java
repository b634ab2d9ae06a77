/*
 * Serializable bean that stores each value through its setter unchanged and exposes only some of
 * them through getters. Several getters are second names for one field, so getName and
 * getProjectName, getPackageId and getProjectId, and getTimes and getTimesNum always return the
 * same value.
 */
package model;

/**
 * A times card (package) on sale, or a member's times card.
 */
public class PackageInfo implements java.io.Serializable {

    /**
     * The ids here (projectId, cardId, userId, shopId) are strings, so callers compare them with
     * equals rather than ==.
     */
    private String projectId;
    private int isOpen;
    private String logo;
    private String projectName;
    private double discount;
    private int during;
    private int onSiteType;
    /**
     * onSitePrice and timesPrice are strings while discount is a double, so prices need parsing
     * before any arithmetic.
     */
    private String onSitePrice;
    private int projectCount;
    private String timesPrice;
    /**
     * timesNum and restNum are doubles, so fractional counts such as 2.5 pass through unchanged.
     */
    private double timesNum;
    private String serviceProcess;
    private String freebie;
    private int styleIndex;
    private String cardId;
    private String userId;
    private String cardNo;
    private int isShare;
    private String shopId;
    private String shopName;
    private String address;
    /**
     * restNum is kept apart from timesNum; no method derives one from the other.
     */
    private double restNum;
    private int colorIndex;
    private String chargeId;

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Returns isShare, not chargeId; the two are separate fields, so setChargeId does not change
     * this value and only setIsShare does.
     */
    public int getChargeFlag() {
        return isShare;
    }

    public String getName() {
        return projectName;
    }

    /**
     * Same field as getProjectId: a package is identified here by its project id.
     */
    public String getPackageId() {
        return projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getRestNum() {
        return restNum;
    }

    public double getTimes() {
        return timesNum;
    }

    public double getTimesNum() {
        return timesNum;
    }

    public String getTimesPrice() {
        return timesPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setFreebie(String freebie) {
        this.freebie = freebie;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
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

    public void setRestNum(double restNum) {
        this.restNum = restNum;
    }

    public void setServiceProcess(String serviceProcess) {
        this.serviceProcess = serviceProcess;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStyleIndex(int styleIndex) {
        this.styleIndex = styleIndex;
    }

    public void setTimesNum(double timesNum) {
        this.timesNum = timesNum;
    }

    public void setTimesPrice(String timesPrice) {
        this.timesPrice = timesPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
