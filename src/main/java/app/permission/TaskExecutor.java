package app.permission;

/**
 * <p>Task executor.</p>.
 */
public interface TaskExecutor {

    /**
     * Terminate the task.
     */
    void cancel();

    /**
     * Continue to execute the task.
     */
    void execute();

}
