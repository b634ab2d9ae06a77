package app.support;

import app.api.GoogleApiClient;
import app.api.Result;

import com.google.android.gms.common.api.Status;

/**
 * Base class for calls to the search auth API.
 */
public abstract class StatusResultCall<R extends Result> extends ApiMethods.ApiMethodImpl<R, SearchAuthResult> {
  public StatusResultCall(GoogleApiClient client) {
    // Every call built on this class targets SearchAuthApi.API.
    super(SearchAuthApi.API, client);
  }

  /**
   * Variant of {@link StatusResultCall} that fails with the supplied {@link Status}.
   */
  public abstract static class DefaultStatusResult extends StatusResultCall {
    public DefaultStatusResult(GoogleApiClient client) {
      super(client);
    }

    /**
     * Creates the result reported after the call has failed.
     *
     * @param status the status of the failure.
     */
    @Override
    public Result createFailedResult(Status status) {
      // On failure the status itself is the result; override resolveStatus to wrap it differently.
      return resolveStatus(status);
    }

    /**
     * Returns the given status unchanged.
     */
    public Status resolveStatus(Status status) {
      return status;
    }
  }
}
