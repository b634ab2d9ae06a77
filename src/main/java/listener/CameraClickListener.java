package listener;

import android.app.Activity;

import app.call.CameraPermissionRequest;

/**
 * A click that first gets the camera permission, then runs onAction.
 */
public abstract class CameraClickListener extends CameraPermissionRequest {

    public CameraClickListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onGranted() {
        onAction();
    }

    public abstract void onAction();
}
