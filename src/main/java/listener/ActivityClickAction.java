package listener;

import android.app.Activity;

import app.call.LocationPermissionRequest;

/**
 * A click that first gets the location permission, then runs onClick().
 */
public abstract class ActivityClickAction extends LocationPermissionRequest {

    public ActivityClickAction(Activity activity) {
        super(activity);
    }

    @Override
    public void onGranted() {
        onClick();
    }

    public abstract void onClick();
}
