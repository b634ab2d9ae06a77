package listener;

import android.app.Activity;

import app.call.ReadStoragePermissionRequest;

/**
 * A click that first gets the storage permission, then runs onAction.
 */
public abstract class ActionClickListener extends ReadStoragePermissionRequest {

    public ActionClickListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onGranted() {
        onAction();
    }

    public abstract void onAction();
}
