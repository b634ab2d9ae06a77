package request;

import net.ApiCallbacks;

/**
 * The answer callback of the order details screen's operations (see its resultCallback).
 */
public class JsonCallbacks {

    public abstract static class ResultCallback extends ApiCallbacks.ResponseCallback {
    }
}
