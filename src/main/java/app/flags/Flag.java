package app.flags;

/**
 * A named flag handed out by app.support.FlagStore.
 */
public class Flag {
}
