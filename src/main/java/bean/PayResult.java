package bean;

/**
 * The project chosen for a technician of an older order (event 27 of the order details screen):
 * the technician's id (as text) and the new project's id.
 */
public class PayResult implements java.io.Serializable {

    private String techId = "0";
    private int projectId;

    public String getTechId() {
        return techId;
    }

    public int getProjectId() {
        return projectId;
    }
}
