package app.tasks;

/**
 * The pending result of an asynchronous call, as returned by app.support.FlagsProvider.fetch.
 */
public abstract class Task<T> {
}
