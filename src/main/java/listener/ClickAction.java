package listener;

import android.app.Activity;

import app.call.CameraPermissionRequest;

/**
 * A click that first gets the camera permission (to take a photo). The screens put the action in
 * onAction, onClick(), onClicked or doClick; each hands on to the next.
 */
public abstract class ClickAction extends CameraPermissionRequest {

    public ClickAction(Activity activity) {
        super(activity);
    }

    @Override
    public void onGranted() {
        onAction();
    }

    public void onAction() {
        onClick();
    }

    public void onClick() {
        onClicked();
    }

    public void onClicked() {
        doClick();
    }

    public void doClick() {
    }
}
