/*
 * Adapts an ApiClient to the UnsupportedApiClient type: looper, read and write calls are forwarded
 * to the wrapped client, connection calls do nothing, and the superclass receives a message saying
 * its other methods must not be called.
 */
package app.support;

import android.os.Looper;
import android.support.annotation.NonNull;

import app.api.Api;
import app.api.ApiClient;
import app.api.Result;

public class ConnectionlessClient<O extends Api.ApiOptions> extends UnsupportedApiClient {
  public final ApiClient<O> client;

  public ConnectionlessClient(ApiClient<O> client) {
    super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
    this.client = client;
  }

  /**
   * Connecting is a no-op, and the callback is never invoked.
   */
  @Override
  public void connect(ConnectionCallback callback) {
  }

  @Override
  public void disconnect(ConnectionCallback callback) {
  }

  @Override
  public Looper getLooper() {
    return this.client.getLooper();
  }

  @Override
  public <A extends Api.Client, R extends Result, T extends ApiMethods.Call<R, A>> T doRead(@NonNull T request) {
    return this.client.doRead(request);
  }

  @Override
  public <A extends Api.Client, T extends ApiMethods.Call<? extends Result, A>> T write(@NonNull T arg) {
    return this.client.doWrite(arg);
  }
}
