/*
 * Holds one times-card plan: a project id and name, a times price, a times count, int flags for
 * group and open, and group, on-site, draw and per-time prices as strings. Only four values can be
 * read: the plan price, project name, project id and times count, each through a getter whose name
 * differs from its field.
 */
package model;

/**
 * A times-card plan of a project.
 */
public class TimesCardInfo implements java.io.Serializable {

    private String tccId;
    private String projectId;
    private String projectName;
    private String timesPrice;
    private int isGroup;
    private String groupPrice;
    private String onSitePrice;
    private int timesNum;
    private int isOpen;
    private String timesDraw;
    private String perPrice;

    /**
     * Returns timesPrice as the stored string, not parsed to a number.
     */
    public String getAmount() {
        return timesPrice;
    }

    public String getName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Returns timesNum, the count stored by setTimesNum.
     */
    public int getTimes() {
        return timesNum;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
    }

    public void setPerPrice(String perPrice) {
        this.perPrice = perPrice;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTccId(String tccId) {
        this.tccId = tccId;
    }

    public void setTimesDraw(String timesDraw) {
        this.timesDraw = timesDraw;
    }

    public void setTimesNum(int timesNum) {
        this.timesNum = timesNum;
    }

    public void setTimesPrice(String timesPrice) {
        this.timesPrice = timesPrice;
    }
}
