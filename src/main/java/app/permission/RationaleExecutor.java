package app.permission;

import android.content.Context;

/**
 * <p>Show request permission rationale.</p>.
 */
public interface RationaleExecutor<T> {

    /**
     * About request permission content, and prompt to continue.
     * @param context context.
     * @param t value to show.
     * @param executor continue or terminate.
     */
    void run(Context context, T t, TaskExecutor executor);

}
