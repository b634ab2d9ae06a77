/*
 * Holds a project id, its price as text and an int projectDuring, read and written only through
 * plain getters and setters. TechItem2 carries the same three fields.
 */
package bean;

public class TechState implements java.io.Serializable {

    private String projectId;
    private String price;
    private int projectDuring;

    public String getPrice() {
        return price;
    }

    public int getProjectDuring() {
        return projectDuring;
    }

    public String getProjectId() {
        return projectId;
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
}
