/*
 * Plain mutable holder with a getter and setter for every field, covering the technician (id,
 * name, number), the project (id, number, name, unit, category), a float price and a remark. The
 * class does not implement Serializable, so unlike the other order beans it cannot be written
 * directly by Java object serialization.
 */
package bean;

/**
 * A project with its technician, to be added to an order.
 */
public class ServiceItem {

    /**
     * techId and projectId are ints here, while the matching ids in OrderItem are strings.
     */
    private int techId;
    private String techName;
    private String techNo;
    /**
     * Held as a float, so decimal amounts such as 0.1 are stored only approximately.
     */
    private float price;
    private String projectName;
    private String category;
    private int projectId;
    private String projectNo;
    private String projectUnit;
    private String remark;

    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectUnit() {
        return projectUnit;
    }

    public void setProjectUnit(String projectUnit) {
        this.projectUnit = projectUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
