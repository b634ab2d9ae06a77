/*
 * Holds HTTP client settings, with defaults, and makes copies that can be changed independently of
 * the source.
 */
package app.net;

import okhttp3.Interceptor;

public final class HttpConfig implements Cloneable {

    public String baseUrl;

    public int maxRetries;

    public int timeoutSeconds;

    public Interceptor interceptor;

    /**
     * Defaults are a fixed base URL, 3 retries and a 10-second timeout; the interceptor stays null
     * until it is assigned.
     */
    public HttpConfig() {
        baseUrl = "https://pipeline.qiniu.com";
        maxRetries = 3;
        timeoutSeconds = 10;
    }

    /**
     * A null argument gives fresh defaults. Otherwise the copy is a shallow clone, so it shares
     * the same Interceptor object as the source.
     */
    public static HttpConfig copyOf(HttpConfig config) {
        if (config == null) {
            return new HttpConfig();
        }

        try {
            return config.clone();
        } catch (CloneNotSupportedException e) {
            return new HttpConfig();
        }
    }

    @Override
    public HttpConfig clone() throws CloneNotSupportedException {
        return (HttpConfig) super.clone();
    }
}
