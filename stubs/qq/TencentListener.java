package qq;

/** Stand-in for the Tencent QQ open SDK's share callback (no registry serves the SDK). */
public interface TencentListener {

    void onComplete(Object response);

    void onError(TencentError error);

    void onCancel();
}
