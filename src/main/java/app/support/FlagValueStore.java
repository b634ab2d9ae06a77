package app.support;

/**
 * The process-wide flag values held by GlobalFlags.
 */
public class FlagValueStore {
}
