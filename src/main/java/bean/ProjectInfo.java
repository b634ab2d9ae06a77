package bean;

/**
 * A project of the shop as the older order details screen adds it to an order (event 21): its id,
 * name, cover, price, unit, short name, duration (minutes), category and description, as text.
 */
public class ProjectInfo implements java.io.Serializable {

    private String projectId = "";
    private String projectName = "";
    private String cover = "";
    private String price = "0";
    private String unit = "";
    private String shortName = "";
    private String during = "0";
    private String category = "";
    private String categoryId = "";
    private String description = "";

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDuring() {
        return during;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }
}
