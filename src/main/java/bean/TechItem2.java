/*
 * Carries one technician row of the order screen as a Serializable bean of plain fields. The
 * project fields say what he is given, and during, price and the group fields sit alongside them.
 * Values arrive through setters and are read back unchanged, with no parsing or checks.
 */
package bean;

/**
 * A technician of the order screen and the project he is given (projectId null: free); during is the time he has free before his next booking.
 */
public class TechItem2 implements java.io.Serializable {

    /**
     * Ids are kept as Strings here, unlike the int techId of TechEntry, so callers compare them as
     * text.
     */
    private String projectId;
    private String projectName;
    private String techId;
    private String avatar;
    private String techNo;
    /**
     * The field is written by setDuring but read by getAvailableTime, so the two accessors do not
     * share a name.
     */
    private int during;
    private String projects;
    private int gender;
    /**
     * Both prices are held as text exactly as set. Nothing here parses them or checks isGroup
     * against groupPrice.
     */
    private String price;
    /**
     * projectDuring belongs to the given project, while during is the technician's own free time;
     * the two are stored independently.
     */
    private int projectDuring;
    private String logo;
    private int isGroup;
    private String groupPrice;

    public int getAvailableTime() {
        return during;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public int getProjectDuring() {
        return projectDuring;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjects() {
        return projects;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechNo() {
        return techNo;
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

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectDuring(int projectDuring) {
        this.projectDuring = projectDuring;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
