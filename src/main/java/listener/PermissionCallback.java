package listener;

/**
 * Answer of BaseActivity's permission requests. onShowRationale (the screens also name it
 * onDeniedForever, showRationale, onNeverAskAgain, onRefused, onRationale, onAlwaysDenied) is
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
        return showRationale();
    }

    public boolean showRationale() {
        return onNeverAskAgain();
    }

    public boolean onNeverAskAgain() {
        return onRefused();
    }

    public boolean onRefused() {
        return onRationale();
    }

    public boolean onRationale() {
        return onAlwaysDenied();
    }

    public boolean onAlwaysDenied() {
        return false;
    }
}
