package listener;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import app.call.LocationPermissionRequest;

/**
 * A click that first gets the location permission (maps, addresses). The screens put the action
 * in onAction or doClick.
 */
public abstract class ClickAction2 extends LocationPermissionRequest {

    public ClickAction2(Activity activity) {
        super(activity);
    }

    public ClickAction2(Context context, Fragment fragment) {
        super((Activity) context, fragment);
    }

    @Override
    public void onGranted() {
        onAction();
    }

    public void onAction() {
        doClick();
    }

    public void doClick() {
    }
}
