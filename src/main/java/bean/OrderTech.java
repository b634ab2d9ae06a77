package bean;

public class OrderTech implements java.io.Serializable {

    private String orderId;
    private String roomId;
    private String techId;
    private String projectId;
    private String goodsId;
    private int index;

    public String getGoodsId() {
        return goodsId;
    }

    public int getIndex() {
        return index;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTechId() {
        return techId;
    }
}
