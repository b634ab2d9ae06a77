/*
 * Gives out one UserActionsImpl through a synchronized getInstance that keeps it only by weak
 * reference, so a collected instance is rebuilt from the app context on the next call; startAction
 * and endAction are left to that implementation.
 */
package app.index;

import java.lang.ref.WeakReference;

import app.core.AppHolder;
import app.indexing.UserActionsImpl;
import app.tasks.Task;

public abstract class UserActions {
    public static final String SERVICE_NAME = "FirebaseUserActions";

    public static WeakReference<UserActions> instance;

    public static synchronized UserActions getInstance() {
        UserActions userAction = instance == null ? null : instance.get();
        if (userAction == null) {
            userAction = new UserActionsImpl(AppHolder.getInstance().getContext());
            instance = new WeakReference<>(userAction);
        }
        return userAction;
    }
    
    public abstract Task<Void> endAction(Action action);

    public abstract Task<Void> startAction(Action action);
}
