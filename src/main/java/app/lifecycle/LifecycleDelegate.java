/*
 * Lifecycle callbacks that DeferredLifecycleHelper forwards to or queues for its delegate;
 * createView returns the view the helper places inside its own FrameLayout.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {

  void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

  View createView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  void onDestroyView();

  void onCreate(Bundle savedInstanceState);

  void onResume();

  void onSaveInstanceState(Bundle outState);

  void onDestroy();

  void onLowMemory();

  void onPause();

  void onStart();

  void onStop();
}
