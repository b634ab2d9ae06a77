/*
 * Keeps one process-wide FlagStore in an AtomicReference, created by the first getInstance call.
 */
package app.support;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.flags.Flag;
import app.flags.FlagListener;

public class FlagStore {
  public static final AtomicReference<FlagStore> instance = new AtomicReference<>();

  public FlagStore(Context ctx) {
  }

  public static FlagStore getInstance(Context ctx) {
    // A new FlagStore is built on every call, but compareAndSet stores it only while the slot is
    // empty, so the first one stays.
    instance.compareAndSet(null, new FlagStore(ctx));
    return instance.get();
  }

  @Nullable
  public static FlagStore getInstanceIfSet() {
    return instance.get();
  }

  public Set<String> getFlagNames() {
    return Collections.emptySet();
  }

  public Flag getFlag(@NonNull String someString) {
    return null;
  }

  public void addListener(@NonNull FlagListener listener) {}
}
