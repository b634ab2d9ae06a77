/*
 * Binds a client to the search auth service through ServiceClientBase. The constructor passes the
 * context's main looper, the value 73, the settings and both callbacks to the base class. The
 * overrides supply the start action and the descriptor used to bind, and wrap the bound IBinder as
 * a SearchAuthService through its Stub.
 */
package app.support;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import app.api.GoogleApiClient;
import app.support2.ClientSettings;
import app.support2.ServiceClientBase;

/**
 * Client that binds to the search auth service.
 */
public class SearchAuthClient extends ServiceClientBase {

  public SearchAuthClient(final Context context, final GoogleApiClient.ConnectionCallbacks connected,
      final GoogleApiClient.ConnectionFailedListener failed, final ClientSettings settings) {
    super(context, context.getMainLooper(), 73, settings, connected, failed);
  }

  @Override
  public IInterface createServiceInterface(IBinder service) {
    return asSearchAuthInterface(service);
  }

  public SearchAuthService asSearchAuthInterface(IBinder service) {
    return SearchAuthService.Stub.asInterface(service);
  }

  @Override
  public String getServiceDescriptor() {
    return "com.google.android.gms.search.internal.ISearchAuthService";
  }

  @Override
  public String getStartServiceAction() {
    return "com.google.android.gms.search.service.SEARCH_AUTH_START";
  }
}
