package bean;

/**
 * A project a technician serves in an order: the project, its order line (goods_id), price,
 * duration, the saler credited with it, and whether its clock runs.
 */
public class ProjectEntry implements java.io.Serializable {

    private int projectId;
    private int goodsId;
    private String projectName = "";
    private String price = "0";
    private int during;
    private int salerId;
    private String salerName = "";
    /** 0 not started, 1 on the clock, 2 finished. */
    private int status;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public int getSalerId() {
        return salerId;
    }

    public void setSalerId(int salerId) {
        this.salerId = salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
