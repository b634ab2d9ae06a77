package app.support;

/**
 * The process-wide preference store held by GlobalFlags.
 */
public class PreferenceStore {
}
