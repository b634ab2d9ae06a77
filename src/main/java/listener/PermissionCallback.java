package listener;

/**
 * Answer of BaseActivity's permission requests. onShowRationale (also named onDeniedForever) is
 * asked when a permission was refused for good; returning true means it showed its own prompt,
 * false lets onDenied follow.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied() {
    }

    public boolean onShowRationale() {
        return onDeniedForever();
    }

    public boolean onDeniedForever() {
        return false;
    }
}
