/*
 * OkHttp interceptor that adds identity headers to each request, rewrites the test base URL to the
 * production one, and signs POST bodies. Header values come from stored preferences (token, shop
 * ID, mid) and from ResourceUtils' user agent. A URL-encoded form body is rebuilt with a
 * millisecond "time" field and a "mac" signature over its values. A JSON body is parsed, given a
 * "mac" over its flattened values, and re-sent as a form with one field, "param", that holds the
 * JSON text. Other methods and body types go out with the headers and URL rewrite only.
 */
package app.adapter;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import app.util.ApiClient;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的添加签名拦截器
 */

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = originalRequest.url().toString();
        // addHeader appends rather than replaces, so a User-Agent already on the request is sent
        // with both values.
        Request.Builder requestBuilder = originalRequest
                .newBuilder()
                .addHeader("torroren-user-agent", "android")
                .addHeader("token", PrefsUtil.getString("token"))
                .addHeader("shopId", PrefsUtil.getString("shop_id"))
                .addHeader("mid", PrefsUtil.getString("mid"))
                .addHeader("User-Agent", ResourceUtils.getUserAgent());
        // String.replace swaps every occurrence of the test base URL; a URL without it is left
        // unchanged.
        requestBuilder.url(url.replace(ApiClient.testBaseUrl, ApiClient.prodServiceUrl));
        if (isUrlEncodedPost(originalRequest)) {
            StringBuilder sb = new StringBuilder();
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Precondition: a URL-encoded POST body must be an OkHttp FormBody, or this cast
            // throws ClassCastException.
            FormBody formBody = (FormBody) originalRequest.body();
            for (int i = 0; i < formBody.size(); i++) {
                formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                // The signed text is the decoded values joined in field order with no separator,
                // followed by the time; field names are not included. For values "1" and "xy" at
                // time "123", buildSign receives "1xy123".
                sb.append(formBody.value(i));
            }
            String time = System.currentTimeMillis() + "";
            // Digits need no encoding, so addEncoded is enough for time; mac goes through add,
            // which encodes it.
            formBuilder.addEncoded("time", time);
            String sign = ApiClient.buildSign(sb.append(time).toString());
            formBuilder.add("mac", sign);
            requestBuilder.method(originalRequest.method(), formBuilder.build());
        } else if (isJsonPost(originalRequest)) {
            RequestBody body = originalRequest.body();
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            String param = requestBuffer.readString(Charset.forName("UTF-8"));
            // An empty JSON body is sent unchanged and without mac; unlike the form path, no time
            // field is added here.
            if (!TextUtils.isEmpty(param)) {
                try {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    JSONObject paramObject = new JSONObject(param);
                    String sign = ApiClient.buildSign(joinObjectValues(paramObject));
                    paramObject.put("mac", sign);
                    // From here the request is no longer JSON: its body becomes a URL-encoded form
                    // whose single field "param" holds the object with mac added.
                    formBuilder.add("param", paramObject.toString());
                    requestBuilder.method(originalRequest.method(), formBuilder.build());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Only nested objects and arrays contribute; plain values inside an array are skipped. For
     * [2,{"c":3}], the 2 is dropped and the object adds "3".
     */
    private String joinArrayValues(JSONArray jsonArray) throws JSONException {
        StringBuilder requestBuilder = new StringBuilder();
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                Object jsonValue = jsonArray.opt(i);
                if (jsonValue instanceof JSONObject) {
                    requestBuilder.append(joinObjectValues((JSONObject) jsonValue));
                } else if (jsonValue instanceof JSONArray) {
                    requestBuilder.append(joinArrayValues((JSONArray) jsonValue));
                }
            }
        }
        return requestBuilder.toString();
    }

    /**
     * Values follow keys() order. Arrays are flattened through joinArrayValues, but any other
     * value, a nested object included, is appended by toString. If keys() yields a, b, d for
     * {"a":1,"b":[2,{"c":3}],"d":{"e":4}}, the result is "13" followed by the JSON text of
     * {"e":4}.
     */
    private String joinObjectValues(JSONObject jsonObject) throws JSONException {
        StringBuilder requestBuilder = new StringBuilder();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                Object jsonValue = jsonObject.opt(keys.next());
                if (jsonValue instanceof JSONArray) {
                    requestBuilder.append(joinArrayValues((JSONArray) jsonValue));
                } else {
                    requestBuilder.append(jsonValue.toString());
                }
            }
        }
        return requestBuilder.toString();
    }

    public boolean isFormDataPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();

        if (body == null) {
            return false;
        }
        MediaType contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        if (!TextUtils.equals(contentType.subtype(), "form-data")) {
            return false;
        }

        return true;
    }

    /**
     * 判断POST请求是否是urlencoded格式
     */
    private boolean isUrlEncodedPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();

        if (body == null) {
            return false;
        }
        MediaType contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        // Only the subtype is compared, so parameters such as charset do not matter. Only POST
        // qualifies, so a PUT form is not signed.
        if (!TextUtils.equals(contentType.subtype(), "x-www-form-urlencoded")) {
            return false;
        }

        return true;
    }

    /**
     * 判断POST请求是否是json格式
     */
    private boolean isJsonPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();

        if (body == null) {
            return false;
        }
        MediaType contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        if (!TextUtils.equals(contentType.subtype(), "json")) {
            return false;
        }

        return true;
    }
}
