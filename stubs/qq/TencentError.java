package qq;

/** Stand-in for the Tencent QQ open SDK's error of a share (no registry serves the SDK). */
public class TencentError {

    public final int code;
    public final String message;
    public final String detail;

    public TencentError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
