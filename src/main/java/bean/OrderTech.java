package bean;

/**
 * The target of an operation on the order details screen: the technician (at index in the
 * order's list), the order and room, and the project or product the operation is about. It is
 * carried in the Message2 of events 2007-2032; the screen looks the technician up again
 * (findTech) before acting, as the order may have been reloaded meanwhile. techId 0 is the
 * order itself (its products).
 */
public class OrderTech implements java.io.Serializable {

    private int index;
    private int techId;
    private int orderId;
    private int roomId;
    private int projectId;
    private int goodsId;

    public OrderTech(int index, int techId, int orderId, int roomId) {
        set(index, techId, orderId, roomId);
    }

    public OrderTech(int index, int techId, int orderId, int roomId, int projectId, int goodsId) {
        set(index, techId, orderId, roomId);
        this.projectId = projectId;
        this.goodsId = goodsId;
    }

    public void set(int index, int techId, int orderId, int roomId) {
        this.index = index;
        this.techId = techId;
        this.orderId = orderId;
        this.roomId = roomId;
    }

    public int getIndex() {
        return index;
    }

    public int getTechId() {
        return techId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getRoomId() {
        return roomId;
    }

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
}
