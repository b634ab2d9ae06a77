package listener;

import android.app.Activity;

import app.call.ReadStoragePermissionRequest;

/**
 * A click that first gets the storage permission (to pick a photo from the album). The screens
 * put the action in onAction, onCallback, onClicked or doClick; each hands on to the next.
 */
public abstract class CallbackTask extends ReadStoragePermissionRequest {

    public CallbackTask(Activity activity) {
        super(activity);
    }

    @Override
    public void onGranted() {
        onAction();
    }

    public void onAction() {
        onCallback();
    }

    public void onCallback() {
        onClicked();
    }

    public void onClicked() {
        doClick();
    }

    public void doClick() {
    }
}
