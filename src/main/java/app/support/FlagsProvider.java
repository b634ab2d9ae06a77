package app.support;

import app.tasks.Task;
import app.text.TextHolder;

/**
 * Something which can fetch {@link TextHolder} instances.
 */
public interface FlagsProvider {
  /**
   * The result arrives through the returned Task, not as a direct value.
   */
  Task<TextHolder> fetch(boolean needLocal);
}
