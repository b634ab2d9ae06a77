package bean;

/**
 * The older order details screen's name for an operation's target (see OrderTech): the
 * technician at index in the order's projects, the order and its room.
 */
public class ItemKey extends OrderTech {

    public ItemKey(int index, int techId, int orderId, int roomId) {
        super(index, techId, orderId, roomId);
    }
}
