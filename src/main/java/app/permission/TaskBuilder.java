package app.permission;

/**
 * <p>Builds a task for request permission.</p>.
 */
public interface TaskBuilder extends TaskControl {

    /**
     * Set task listener.
     * @param listener listener.
     * @return the task builder.
     */
    TaskBuilder withListener(TaskListener listener);

    /**
     * Start task.
     */
    void start();

    /**
     * <p>Task Listener.</p>.
     */
    interface TaskListener {
        /**
         * Called when the task is done; no result or status is passed.
         */
        void onDone();
    }
}
