/*
 * Exposes a status code and a retry delay, and a report method that takes a zzr and may throw one.
 */
package app.support;

import com.google.android.gms.internal.zzr;

public interface StatusReporter {
  int getStatusCode();

  void report(zzr error) throws zzr;

  int getRetryDelay();
}
