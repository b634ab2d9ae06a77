package app.adapter;

import android.text.TextUtils;

import hh.b0_2;
import hh.c0_2;
import hh.d0_2;
import hh.s_2;
import hh.w_2;
import hh.x_2;
import ih.c_2;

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

public class SignInterceptor implements w_2 {
    /**
     * Every request gets the fixed headers and the URL rewrite. Only urlencoded or JSON POSTs also
     * get a mac signature; all other requests are otherwise sent as they are.
     */
    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        b0_2 originalRequest = chain.request();
        String url = originalRequest.h().toString();
        b0_2.a_2 requestBuilder = originalRequest
                .f()
                .a("torroren-user-agent", "android")
                .a("token", PrefsUtil.getString("token"))
                .a("shopId", PrefsUtil.getString("shop_id"))
                .a("mid", PrefsUtil.getString("mid"))
                .a("User-Agent", ResourceUtils.getUserAgent());
        // This is a plain substring replace: every occurrence of testBaseUrl is swapped, and a URL
        // without it is sent unchanged.
        requestBuilder.b(url.replace(ApiClient.testBaseUrl, ApiClient.prodServiceUrl));
        if (isUrlEncodedPost(originalRequest)) {
            StringBuilder sb = new StringBuilder();
            s_2.a_2 aFormBuilder = new s_2.a_2();
            s_2 formBody = (s_2) originalRequest.a();
            // The sign text follows field order, so reordering the fields changes the mac.
            for (int i = 0; i < formBody.a(); i++) {
                aFormBuilder.b(formBody.a(i), formBody.b(i));
                sb.append(formBody.d(i));
            }
            // Milliseconds since the epoch as a decimal string. It is sent as the time field and
            // also appended last to the sign text: field strings "a" and "b" at 1700000000000 sign
            // "ab1700000000000".
            String time = System.currentTimeMillis() + "";
            aFormBuilder.b("time", time);
            String sign = ApiClient.buildSign(sb.append(time).toString());
            // mac is added after the signature is computed, so it never signs itself.
            aFormBuilder.a("mac", sign);
            requestBuilder.a(originalRequest.e(), aFormBuilder.a());
        } else if (isJsonPost(originalRequest)) {
            c0_2 body = originalRequest.a();
            c_2 requestBuffer = new c_2();
            body.writeTo(requestBuffer);
            String param = requestBuffer.a(Charset.forName("UTF-8"));
            // An empty body is sent unsigned.
            if (!TextUtils.isEmpty(param)) {
                // On a parse error only the stack trace is printed, and the request keeps its
                // original body, with the new headers.
                try {
                    s_2.a_2 aFormBuilder = new s_2.a_2();
                    JSONObject paramObject = new JSONObject(param);
                    // Keys are not part of the sign text, only values.
                    String result = joinObjectValues(paramObject);
                    String sign = ApiClient.buildSign(result);
                    paramObject.put("mac", sign);
                    // The JSON body is replaced by a single param field that holds the signed
                    // object as text.
                    aFormBuilder.b("param", paramObject.toString());
                    requestBuilder.a(originalRequest.e(), aFormBuilder.a());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        b0_2 newRequest = requestBuilder.a();
        return chain.proceed(newRequest);
    }

    /**
     * Only nested objects and arrays add to the sign text. Strings, numbers and other plain
     * elements of an array add nothing.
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
     * Values are joined in the order keys() returns them. Arrays recurse, but nested objects go
     * through toString() and add their JSON text. JSON null adds "null".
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

    /**
     * Same checks as isUrlEncodedPost, but matching "form-data".
     */
    public boolean isFormDataPost(b0_2 request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.e(), "POST")) {
            return false;
        }
        c0_2 body = request.a();

        if (body == null) {
            return false;
        }
        x_2 contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        if (!TextUtils.equals(contentType.b(), "form-data")) {
            return false;
        }

        return true;
    }

    /**
     * 判断POST请求是否是urlencoded格式
     */
    private boolean isUrlEncodedPost(b0_2 request) {
        // Each check runs before the next one, so later calls never see a null. The match is exact
        // and case-sensitive.
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.e(), "POST")) {
            return false;
        }
        c0_2 body = request.a();

        if (body == null) {
            return false;
        }
        x_2 contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        if (!TextUtils.equals(contentType.b(), "x-www-form-urlencoded")) {
            return false;
        }

        return true;
    }

    /**
     * 判断POST请求是否是json格式
     */
    private boolean isJsonPost(b0_2 request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.e(), "POST")) {
            return false;
        }
        c0_2 body = request.a();

        if (body == null) {
            return false;
        }
        x_2 contentType = body.contentType();

        if (contentType == null) {
            return false;
        }
        if (!TextUtils.equals(contentType.b(), "json")) {
            return false;
        }

        return true;
    }
}
