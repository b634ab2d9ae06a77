package app.permission;

/**
 * <p>Takes control.</p>.
 */
@Deprecated
public interface TaskControl {

    /**
     * Set the limit.
     * @param limit limit.
     */
    @Deprecated
    void setLimit(int limit);

    /**
     * Terminate the task.
     */
    @Deprecated
    void cancel();

    /**
     * Continue to execute the task.
     */
    @Deprecated
    void execute();
}
