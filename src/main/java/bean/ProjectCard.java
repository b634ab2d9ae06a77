/*
 * Serializable holder for a project shown with its times cards: the shop, the project's name, logo
 * and prices, counts, a share flag, a selection mark and the list of times-card entries. Only
 * logo, minPerPrice, projectName and tccNum have getters; the other fields are written through
 * setters.
 */
package bean;

import java.util.ArrayList;
import java.util.List;
import model.TimesCardInfo;

public class ProjectCard implements java.io.Serializable {

    private String projectId;
    private String shopName;
    private String logo;
    private String projectName;
    private String onSitePrice;
    private String during;
    /**
     * Prices, duration, discount and counts are all kept as text, so callers parse them before any
     * arithmetic.
     */
    private String minPerPrice;
    private String discount;
    private String projectCount;
    private String tccNum;
    private int onSiteType;
    private int timesCardShare;
    private boolean selected;
    /**
     * Starts as an empty list, so a fresh card has no times entries rather than null; setTimesList
     * replaces it by reference and stores null as given.
     */
    private List<TimesCardInfo> timesList = new ArrayList<>();

    public String getLogo() {
        return logo;
    }

    public String getMinPerPrice() {
        return minPerPrice;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTccNum() {
        return tccNum;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinPerPrice(String minPerPrice) {
        this.minPerPrice = minPerPrice;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
    }

    public void setOnSiteType(int onSiteType) {
        this.onSiteType = onSiteType;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTccNum(String tccNum) {
        this.tccNum = tccNum;
    }

    public void setTimesCardShare(int timesCardShare) {
        this.timesCardShare = timesCardShare;
    }

    public void setTimesList(List<TimesCardInfo> timesList) {
        this.timesList = timesList;
    }
}
