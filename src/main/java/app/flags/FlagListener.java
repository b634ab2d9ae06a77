package app.flags;

/**
 * Registered with app.support.FlagStore.addListener.
 */
public interface FlagListener {
}
