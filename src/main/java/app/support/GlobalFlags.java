package app.support;

/**
 * An application-wide store for global flag values.
 */
public final class GlobalFlags {
  /** Instance used by this process. */
  public static GlobalFlags instance = null;

  /** Set the global value store of process-wide used custom values. */
  public static void setInstance(GlobalFlags instance) {
    // Setter and getter lock the same class monitor, so a value set on one thread is seen by
    // getInstance on another.
    synchronized (GlobalFlags.class) {
      GlobalFlags.instance = instance;
    }
  }

  /** Use the global value store of process-wide used custom values. */
  public static GlobalFlags getInstance() {
    synchronized (GlobalFlags.class) {
      return instance;
    }
  }

  /** The global flags to use in this process. */
  public final FlagValueStore flagValues = new FlagValueStore();

  /** The global flags to use in this process. */
  public static FlagValueStore getFlags() {
    // Reads the current instance on every call, so it follows any later setInstance. It throws
    // NullPointerException if the instance was set to null.
    return getInstance().flagValues;
  }

  /** The global preference store to use in this process. */
  public final PreferenceStore sharedPrefs = new PreferenceStore();

  /** The global preference store to use in this process. */
  public static PreferenceStore getPreferences() {
    return getInstance().sharedPrefs;
  }

  static {
    // Runs at class load, so getInstance is non-null unless setInstance(null) is called later.
    setInstance(new GlobalFlags());
  }
}
