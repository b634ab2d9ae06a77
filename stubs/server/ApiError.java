// Stand-in for the shop's server (the real one can't be had): an error that a handler throws to
// answer the app with the error envelope {"code": code, "message": message}.
package server;

public class ApiError extends Exception {

    /** A business error: BaseResultObserver shows the message as a toast. */
    public static final int FAILED = 1;
    /** No valid login token: BaseResultObserver sends the user back to LoginActivity. */
    public static final int NOT_LOGGED_IN = 4001;
    /** The shop has no mini program: the management and marketing screens open its guide. */
    public static final int NO_MINI_PROGRAM = 5003;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError failed(String message) {
        return new ApiError(FAILED, message);
    }
}
