package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import app.adapter.SignInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the shop server. The server's address is a setting: the system
 * property business.api.url, read once at start, or setBaseUrl; there is no built-in address.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "business.api.url";

    /**
     * SignInterceptor swaps testBaseUrl for prodServiceUrl in every request URL; both follow the
     * setting, so requests go where it points.
     */
    public static String testBaseUrl;
    public static String prodServiceUrl;

    private static Retrofit retrofit;

    static {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url != null && !url.trim().isEmpty()) {
            setBaseUrl(url.trim());
        }
    }

    /**
     * Points every service created afterwards at the given server; a missing trailing slash is
     * added, as Retrofit needs one.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalArgumentException("empty server base url");
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        testBaseUrl = baseUrl;
        prodServiceUrl = baseUrl;
        retrofit = null;
    }

    public static synchronized String getBaseUrl() {
        return prodServiceUrl;
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (prodServiceUrl == null) {
                throw new IllegalStateException("server base url not set: call ApiClient.setBaseUrl or set -D"
                        + BASE_URL_PROPERTY);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new SignInterceptor())
                    .build();
            Gson gson = new GsonBuilder().serializeNulls().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(prodServiceUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The mac of a signed request: the md5 of its values joined in order, ending with the time.
     */
    public static String buildSign(String text) {
        return Md5Util.md5(text);
    }
}
