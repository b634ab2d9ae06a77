package bean;

public class TechItem2 implements java.io.Serializable {

    private String projectId;
    private String projectName;
    private String techId;
    private String avatar;
    private String techNo;
    private int during;
    private String projects;
    private int gender;
    private double price;
    private int projectDuring;
    private int availableTime;
    private String logo;
    private String isGroup;
    private double groupPrice;

    public int getAvailableTime() {
        return availableTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getLogo() {
        return logo;
    }

    public double getPrice() {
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

    public void setPrice(double price) {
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
