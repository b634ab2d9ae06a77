/*
 * Lets a LifecycleFragment reach its activity, start activities for a result, and store or look up
 * fragments by key.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface FragmentHost {

  /**
   * Activity host.
   */
  Activity getActivity();

  void startActivityForResult(Intent intent, int resultCode);

  <T extends LifecycleFragment> T findFragment(String key, Class<T> clazz);

  void putFragment(String key, @NonNull LifecycleFragment fragment);
}
