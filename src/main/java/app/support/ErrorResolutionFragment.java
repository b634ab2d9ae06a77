/*
 * Drives the user-facing resolution of a failed connection for a subclass, which receives the
 * outcome through onResolutionCleared or onResolutionFailure. startResolution records the result
 * and client ID, sets resolving and posts a ResolveErrorRunnable to the main looper. When run
 * while started, the runnable either launches an activity (request code 1), shows an error dialog
 * (request code 2), shows a dialog with a dismiss callback for status 18, or reports failure.
 * onActivityResult and onCancel turn the user's answer into a clear or a failure. While resolving,
 * the state is saved in onSaveInstanceState and rebuilt in onCreate.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;

import app.common.ApiAvailability;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

/**
 * Fragment managing errors that require user interaction to resolve.
 */
public abstract class ErrorResolutionFragment extends LifecycleFragment
                                       implements DialogInterface.OnCancelListener {

  /**
   * A runnable that kicks off error resolution.
   */
  public class ResolveErrorRunnable implements Runnable {

    @Override
    @MainThread
    public void run() {
      // Nothing to do while the fragment is not started.
      if (!started) {
        return;
      }

      // The activity is started for request code 1, so its answer comes back through the case 1
      // branch of onActivityResult.
      if (connectionResult.w()) {
        host.startActivityForResult(
            GoogleApiActivity.b(
                getActivity(),
                connectionResult.v(),
                failedClientId,
                false),
            1);
      } else if (apiAvailability.isUserResolvableError(connectionResult.t())) {
        // Request code 2 routes the dialog's result to case 2 of onActivityResult, and passing
        // this as the cancel listener sends a cancel to onCancel.
        apiAvailability.showErrorDialogFragment(
            getActivity(), host, connectionResult.t(), 2, ErrorResolutionFragment.this);
      } else if (connectionResult.t() == 18) {
        // The dismiss callback clears the resolution and closes the dialog only if it is still
        // showing, so an already closed dialog is not dismissed again.
        final Dialog updateDialog =
            apiAvailability.getErrorDialog(getActivity(), ErrorResolutionFragment.this);
        apiAvailability.addDismissCallback(getActivity().getApplicationContext(), new DismissNotifier.DismissCallback() {
          @Override
          public void onDismiss() {
            clearResolution();
            if (updateDialog.isShowing()) {
              updateDialog.dismiss();
            }
          }
        });
      } else {
        // Any other status is reported straight away, with no user interaction and without
        // clearing the resolution.
        onResolutionFailure(connectionResult, failedClientId);
      }
    }
  }

  /**
   * True while the fragment is started.
   */
  public boolean started;

  /**
   * True while a connection error is being resolved.
   */
  public boolean resolving;

  /**
   * The client ID of the connection failure.
   */
  public int failedClientId = -1;

  /**
   * Null while no resolution is in progress; clearResolution sets it back to null.
   */
  public ConnectionResult connectionResult;

  /**
   * A handler that executes on our main thread.
   */
  public final Handler handler;

  public final ApiAvailability apiAvailability;

  public ErrorResolutionFragment(FragmentHost host) {
    this(host, ApiAvailability.getInstance());
  }

  public ErrorResolutionFragment(FragmentHost host, ApiAvailability apiAvailability) {
    super(host);
    // Bound to the main looper, so posted runnables run on the main thread whichever thread calls
    // startResolution.
    this.handler = new Handler(Looper.getMainLooper());
    this.apiAvailability = apiAvailability;
  }

  public abstract void onResolutionCleared();
  public abstract void onResolutionFailure(
      ConnectionResult connectionResult, int failedClientId);

  public static ConnectionResult getConnectionResult(ErrorResolutionFragment fragment) {
    return fragment.connectionResult;
  }
  public static int getFailedClientId(ErrorResolutionFragment fragment) {
    return fragment.failedClientId;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Stays false for any request code other than 1 or 2, so such results are reported as
    // failures.
    boolean success = false;
    switch (requestCode) {
      case 1:
        if (resultCode != Activity.RESULT_OK) {
          // Result codes other than OK and CANCELED keep the stored connectionResult and report
          // failure with it.
          if (resultCode == Activity.RESULT_CANCELED) {
            int errorCode = ConnectionResult.CANCELED;
            // With no intent the error is CANCELED; with one, the extra replaces it, and CANCELED
            // is still used if the extra is absent.
            if (data != null) {
              // We have some extra data with a more specific cancellation error.
              errorCode =
                  data.getIntExtra("<<ResolutionFailureErrorDetail>>", ConnectionResult.CANCELED);
            }
            connectionResult = new ConnectionResult(errorCode, null);
          }
          break;
        }
        success = true;
        break;

      case 2:
        // Success is judged by checking availability again, not by resultCode.
        int errorCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        success = (errorCode == ConnectionResult.SUCCESS);
        // When both the stored status and the new check are 18, neither hook runs and resolving
        // stays true.
        if ((connectionResult.t() == 18)
            && (errorCode == 18)) {
          // Error 18 is still pending: report neither success nor failure.
          return;
        }
        break;
    }
    if (success) {
      clearResolution();
    } else {
      onResolutionFailure(connectionResult, failedClientId);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fields are restored only if a resolution was saved as in progress, matching the keys that
    // onSaveInstanceState writes.
    if (savedInstanceState != null) {
      resolving = savedInstanceState.getBoolean("resolving_error", false);
      if (resolving) {
        failedClientId = savedInstanceState.getInt("failed_client_id", -1);
        connectionResult =
            new ConnectionResult(
                savedInstanceState.getInt("failed_status"),
                (PendingIntent) savedInstanceState.getParcelable("failed_resolution"));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    super.onSaveInstanceState(out);
    out.putBoolean("resolving_error", resolving);
    if (resolving) {
      out.putInt("failed_client_id", failedClientId);
      out.putInt("failed_status", connectionResult.t());
      out.putParcelable("failed_resolution", connectionResult.v());
    }
  }

  public void startResolution(ConnectionResult connectionResult, int failedClientId) {
    // A call made while already resolving is ignored, so the first failure stays the one being
    // resolved.
    if (!resolving) {
      resolving = true;
      this.failedClientId = failedClientId;
      this.connectionResult = connectionResult;
      // Posting defers the work, so started is checked when the runnable runs, not when this is
      // called.
      handler.post(new ResolveErrorRunnable());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    started = true;
  }

  @Override
  public void onStop() {
    super.onStop();
    started = false;
  }

  /**
   * Called to clear the current connection error.
   */
  public void clearResolution() {
    failedClientId = -1;
    resolving = false;
    connectionResult = null;
    // The hook runs after the reset, so the subclass sees the cleared state.
    onResolutionCleared();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // The failure is reported before clearResolution, so the real failedClientId is passed rather
    // than -1.
    onResolutionFailure(
        new ConnectionResult(ConnectionResult.CANCELED, null /* resolution */),
        failedClientId);
    clearResolution();
  }
}
