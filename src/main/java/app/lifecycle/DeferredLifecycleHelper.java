/*
 * Lets a host forward Android lifecycle calls to a LifecycleDelegate that is created
 * asynchronously. Setup calls go through startOrQueue: with a delegate they run at once, otherwise
 * they are queued as PendingActions tagged with a state number and createDelegate is asked for the
 * delegate. Teardown calls instead trim queued actions at or past their state, and
 * delegateCallback replays what remains once the delegate arrives. Until then createView shows an
 * error view, and onSaveInstanceState reports the bundles merged from queued calls.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import availability.ApiAvailability;
import support.ErrorStrings;

public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {
	
	// the wrapped delegate. If null, the lifecycle calls will be queued in pendingActions to be
  // applied once delegate is created:
  public T delegate;
  // queue of pending lifecycle calls:
  public LinkedList<PendingAction> pendingActions;
  // state merged from the queued calls, reported by onSaveInstanceState() until the delegate exists:
  public Bundle savedState;
  /**
   * Passed to createDelegate only from startOrQueue after an action has been queued, so
   * pendingActions is non-null when this runs.
   */
  public final OnDelegateCreatedListener<T> delegateCallback =
          new OnDelegateCreatedListener<T>() {
              @Override
              public void onDelegateCreated(T delegate) {
                  DeferredLifecycleHelper.this.delegate = delegate;
                  // Replays queued calls in the order they were made, so onCreate reaches the
                  // delegate before createView and onStart.
                  for (PendingAction action : pendingActions) {
                      action.apply(DeferredLifecycleHelper.this.delegate);
                  }
                  // The queue and merged state are dropped because later calls go straight to the
                  // delegate, and onSaveInstanceState then asks the delegate instead.
                  pendingActions.clear();
                  savedState = null;
              }
          };


  /**
   * Removes actions from the end of the queue whose state is at or past {@code state}, keeping
   * the earlier transitions.
   */
  private void trimPendingActions(int state) {
      // The loop stops at the first action below state, so it relies on actions being queued in
      // rising state order. Example: with queued states 0, 1, 2, 4, 5, onPause (5) removes only
      // the resume action and a following onStop (4) removes the start action, leaving 0, 1, 2.
      while (!pendingActions.isEmpty()
              && pendingActions.getLast().getState() >= state) {
          pendingActions.removeLast();
      }
  }

  /** Creates the delegate and reports it to the given listener. */
  public abstract void createDelegate(OnDelegateCreatedListener<T> listener);
  /** Applies the action to the delegate, or queues it and requests the delegate if there is none yet. */
  private void startOrQueue(
          Bundle savedInstanceState, PendingAction pendingAction) {
      if (delegate != null) {
          pendingAction.apply(delegate);
      } else {
          if (pendingActions == null) {
              pendingActions = new LinkedList<PendingAction>();
          }
          pendingActions.add(pendingAction);
          if (savedInstanceState != null) {
              // The first bundle is cloned so that merging later bundles never writes into the
              // caller's bundle; later bundles overwrite keys of earlier ones.
              if (savedState == null) {
                  savedState = (Bundle) savedInstanceState.clone();
              } else {
                  savedState.putAll(savedInstanceState);
              }
          }
          // Requested again for every call queued while the delegate is still null, so onCreate,
          // createView and onStart each trigger a request.
          createDelegate(delegateCallback);
      }
  }

  public T getDelegate() {
      return delegate;
  }

  /**
   * An operation deferred until the delegate exists, tagged with the lifecycle state it belongs to
   * so that later states can be trimmed from the queue.
   */
  public interface PendingAction {
      void apply(LifecycleDelegate delegate);

      int getState();
  }

  /** Shows the default error view for the current availability state. */
  public static void showUnavailableDefault(FrameLayout frameLayout) {
      DeferredLifecycleHelper.buildErrorView(frameLayout, ApiAvailability.getInstance());
  }
  /**
   * Fills frameLayout with a vertical column: a TextView with the message for the current error
   * code and, only when a resolution intent exists for that code, a button labelled with the
   * matching action text.
   */
  @VisibleForTesting
  public static void buildErrorView(FrameLayout frameLayout, ApiAvailability api) {
      final Context context = frameLayout.getContext();
      int errorCode = api.getErrorCode(context);
      final String message = ErrorStrings.getErrorMessage(context, errorCode);
      String actionButtonText = ErrorStrings.getErrorActionText(context, errorCode);
      LinearLayout view = new LinearLayout(frameLayout.getContext());
      view.setOrientation(LinearLayout.VERTICAL);
      view.setLayoutParams(
              new FrameLayout.LayoutParams(
                      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      frameLayout.addView(view);
      TextView vw = new TextView(frameLayout.getContext());
      vw.setLayoutParams(
              new FrameLayout.LayoutParams(
                      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      vw.setText(message);
      view.addView(vw);
      final Intent intent = api.getErrorResolutionIntent(context, errorCode, null);
      if (intent != null) {
          Button button = new Button(context);
          button.setId(android.R.id.button1);
          button.setLayoutParams(
                  new FrameLayout.LayoutParams(
                          FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
          button.setText(actionButtonText);
          view.addView(button);
          button.setOnClickListener(
                  new View.OnClickListener() {
                      public void onClick(View view) {
                          // A missing handler for the intent is only logged, so the click does
                          // nothing instead of crashing.
                          try {
                              context.startActivity(intent);
                          } catch (ActivityNotFoundException e) {
                              Log.e(
                                      "DeferredLifecycleHelper", "Failed to start resolution intent", e);
                          }
                      }
                  });
      }
  }

  /** Called when the view is created before a delegate is available. */
  public void showUnavailableView(FrameLayout frameLayout) {
      showUnavailableDefault(frameLayout);
 }

  public void onInflate(final Activity activity, final Bundle attrs, final Bundle savedInstanceState) {
      startOrQueue(
              savedInstanceState,
              new PendingAction() {
                  public void apply(LifecycleDelegate delegate) {
                      delegate.onInflate(activity, attrs, savedInstanceState);
                  }

                  public int getState() {
                      // State numbers order queued calls for trimming: inflate 0, create 1,
                      // createView 2, start 4, resume 5; teardown calls pass the state they undo.
                      return 0;
                  }
              });
  }


  public void onResume() {
      startOrQueue(
              /* bundle= */ null,
              new PendingAction() {
                  public void apply(LifecycleDelegate delegate) {
                      delegate.onResume();
                  }

                  public int getState() {
                      return 5;
                  }
              });
  }

  public void onSaveInstanceState(Bundle bundle) {
      if (delegate != null) {
          delegate.onSaveInstanceState(bundle);
      } else if (savedState != null) {
          bundle.putAll(savedState);
      }
  }

  public void onPause() {
      if (delegate != null) {
          delegate.onPause();
      } else {
          // Drops a queued onResume (state 5) so a delegate arriving later is not resumed after
          // the host has paused.
          trimPendingActions(5);
      }
  }

  public void onStop() {
      if (delegate != null) {
          delegate.onStop();
      } else {
          trimPendingActions(4);
      }
  }

  public void onDestroyView() {
      if (delegate != null) {
          delegate.onDestroyView();
      } else {
          // Removes a queued createView (2) together with any later start and resume actions,
          // keeping onInflate and onCreate.
          trimPendingActions(2);
      }
  }

  public void onDestroy() {
      if (delegate != null) {
          delegate.onDestroy();
      } else {
          // Removes everything from onCreate on; only a queued onInflate (0) can remain.
          trimPendingActions(1);
      }
  }

  public void onLowMemory() {
      // Low-memory calls are never queued; without a delegate they are dropped.
      if (delegate != null) {
          delegate.onLowMemory();
      }
  }

  public void onCreate(final Bundle savedInstanceState) {
      startOrQueue(
              savedInstanceState,
              new PendingAction() {
                  public void apply(LifecycleDelegate delegate) {
                      delegate.onCreate(savedInstanceState);
                  }

                  public int getState() {
                      return 1;
                  }
              });
  }

  public View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      // This FrameLayout is returned to the host at once and stays the same view; the delegate's
      // view is placed inside it later.
      final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
      startOrQueue(
              savedInstanceState,
              new PendingAction() {
                  public void apply(LifecycleDelegate delegate) {
                      // Clears the error view added by showUnavailableView before inserting the
                      // delegate's own view.
                      frameLayout.removeAllViews();
                      frameLayout.addView(
                              DeferredLifecycleHelper.this
                                      .delegate
                                      .createView(inflater, container, savedInstanceState));
                  }

                  public int getState() {
                      return 2;
                  }
              });
      // If the delegate already existed, or createDelegate reported it synchronously inside
      // startOrQueue, apply has already filled frameLayout and no error view is needed.
      if (delegate == null) {
          // No delegate yet, so show the unavailable view.
          showUnavailableView(frameLayout);
      }
      return frameLayout;
  }

  public void onStart() {
      startOrQueue(
              /* bundle= */ null,
              new PendingAction() {
                  public void apply(LifecycleDelegate delegate) {
                      delegate.onStart();
                  }

                  public int getState() {
                      return 4;
                  }
              });
  }

}
