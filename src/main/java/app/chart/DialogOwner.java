package app.chart;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An activity that tells its registered dialog listeners when it is shown again (onStart), hidden
 * (onStop) and gone (onDestroy), so a progress dialog of a background task (FileUtils.runWithProgress)
 * follows the screen that owns it.
 */
public abstract class DialogOwner extends Activity {

    public final ArrayList<DialogListener> dialogListeners = new ArrayList<>();

    public void addDialogListener(DialogListener listener) {
        if (!dialogListeners.contains(listener)) {
            dialogListeners.add(listener);
        }
    }

    public void removeDialogListener(DialogListener listener) {
        dialogListeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (DialogListener listener : new ArrayList<>(dialogListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (DialogListener listener : new ArrayList<>(dialogListeners)) {
            listener.onHide(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (DialogListener listener : new ArrayList<>(dialogListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * What a dialog does when its owner is shown, hidden or destroyed.
     */
    public static abstract class DialogListener {

        public void onShow(DialogOwner owner) {
        }

        public void onHide(DialogOwner owner) {
        }

        public void onDismiss(DialogOwner owner) {
        }
    }
}
