package bean;

/**
 * Who made an order (order_source): a user in the app (0), the shop at the counter (1), or the
 * shop booking for a customer (2).
 */
public enum OrderMode {
    user(0),
    shop(1),
    shop_appointment(2);

    private final int code;

    OrderMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The source of an order_source code; unknown codes count as user orders. */
    public static OrderMode of(int code) {
        return code == 1 ? shop : code == 2 ? shop_appointment : user;
    }
}
