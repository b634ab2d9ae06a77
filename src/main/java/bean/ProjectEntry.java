package bean;

public class ProjectEntry implements java.io.Serializable {

    private String projectId;

    public String getProjectId() {
        return projectId;
    }
}
