package bean;

/**
 * Where an order is served: in the shop (service_type 0) or at the customer's door (1).
 */
public enum ServiceType {
    shopService(0),
    doorService(1);

    private final int code;

    ServiceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The type of a service_type code; unknown codes count as shop service. */
    public static ServiceType of(int code) {
        return code == 1 ? doorService : shopService;
    }
}
