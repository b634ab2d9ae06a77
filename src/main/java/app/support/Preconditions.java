/*
 * Throws message-less NullPointerException or IllegalArgumentException when a value is null or a
 * check fails.
 */
package app.support;

public final class Preconditions {
  public static <T> T requireNonNull(final T arg) {
    if (arg == null) throw new NullPointerException();
    return arg;
  }

  public static void checkArgument(boolean b) {
    if (!b) throw new IllegalArgumentException();
  }
}
