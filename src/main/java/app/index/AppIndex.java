/*
 * Exposes a lazily created AppIndexImpl through a synchronized getInstance that holds it only
 * weakly, so once no caller keeps a reference it may be collected and the next call builds a new
 * one from the app context.
 */
package app.index;

import java.lang.ref.WeakReference;

import app.core.AppHolder;
import app.indexing.AppIndexImpl;
import app.tasks.Task;

public abstract class AppIndex {

  public static final String APP_INDEX_NAME = "FirebaseAppIndex";
  public static final String ACTION_UPDATE_INDEX =
      "com.google.firebase.appindexing.UPDATE_INDEX";

  public static WeakReference<AppIndex> instance;

  public static synchronized AppIndex getInstance() {
    AppIndex appIndex = instance == null ? null : instance.get();
    if (appIndex == null) {
      appIndex = new AppIndexImpl(AppHolder.getInstance().getContext());
      instance = new WeakReference<>(appIndex);
    }
    return appIndex;
  }

  public abstract Task<Void> update(Indexable... indexables);

  public abstract Task<Void> remove(String... uris);

  public abstract Task<Void> removeAll();
}
