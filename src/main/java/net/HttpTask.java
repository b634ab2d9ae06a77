/*
 * Runs one form-encoded POST per task and routes the outcome to a ResponseCallback. The
 * constructor fixes the path, the fields and whether a dialog may show. onPreExecute shows the
 * dialog and calls onStart on the main thread, and doInBackground hands the work to the static
 * post. onPostExecute dismisses the dialog and reports failure or success, then calls onFinish.
 * post returns null on every failure, and that null is the only signal onPostExecute uses to
 * choose between onFailure and onSuccess. Subclasses supply only a path and a map, usually built
 * with fields.
 */
package net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.ApiClient;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import app.util.BusinessLogger;
import app.util.ToastUtil;

/**
 * An older HTTP task: posts its fields (form-encoded, with the login headers token, shopId and
 * mid) to ApiClient's base URL + path on a background thread and hands the answer text to the
 * callback on the main thread. While it runs, an activity shows the app's loading dialog, unless
 * the task was made without it.
 */
public class HttpTask extends AsyncTask<Void, Void, String> {

    /** The callback type some screens name after this class. */
    public abstract static class Callback extends ApiCallbacks.ResponseCallback {
    }

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    protected final Context context;
    protected final ApiCallbacks.ResponseCallback callback;
    protected final String path;
    protected final Map<String, String> params;
    protected boolean showDialog;

    public HttpTask(Context context, ApiCallbacks.ResponseCallback callback, String path, Map<String, String> params) {
        this(context, callback, path, params, true);
    }

    public HttpTask(Context context, ApiCallbacks.ResponseCallback callback, String path, Map<String, String> params,
                    boolean showDialog) {
        this.context = context;
        this.callback = callback;
        this.path = path;
        // A null map becomes an empty one, so post can iterate it and sends an empty body.
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
        // The cast in onPreExecute relies on this check: a context that is not an Activity gets no
        // dialog even when true was asked for.
        this.showDialog = showDialog && context instanceof Activity;
    }

    /** Fields from name, value pairs, in order; a null value is sent as "". */
    protected static LinkedHashMap<String, String> fields(Object... pairs) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // The test i + 1 < length drops a trailing unpaired name; for example, ("a", 1, "b") sends
        // only a=1. A repeated name keeps its first position but takes the last value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    @Override
    protected void onPreExecute() {
        // No dialog is attached to an activity that is already finishing; the callback's onStart
        // still runs.
        if (showDialog && !((Activity) context).isFinishing()) {
            new LoadingDialog(context);
        }
        if (callback != null) callback.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return post(path, params);
    }

    @Override
    protected void onPostExecute(String response) {
        // The dialog is dismissed before any callback runs, and it is dismissed even when there is
        // no callback.
        if (showDialog) LoadingDialog.dismissDialog();
        if (callback == null) return;
        // post returns null for a non-200 status or any exception. An empty 200 body arrives as ""
        // and counts as success.
        if (response == null) {
            ToastUtil.showTextIn(context, "网络连接失败，请检查网络");
            callback.onFailure();
        } else {
            callback.onSuccess(response);
        }
        // onFinish runs after either branch, so handlers of onFinish or onComplete see both
        // outcomes.
        callback.onFinish();
    }

    @Override
    protected void onCancelled() {
        // Cancelling only closes the dialog: no callback runs, not even onFinish.
        if (showDialog) LoadingDialog.dismissDialog();
    }

    /** The answer text of a form post to the server, or null when it could not be had. */
    public static String post(String path, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Entries go in map order, joined by &. For example, {a=1, b=x y} becomes a=1&b=x+y,
            // because URLEncoder turns a space into +.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(ApiClient.getBaseUrl() + path).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("torroren-user-agent", "android");
            // The headers are read from prefs on every request, so a new login applies to the next
            // task.
            connection.setRequestProperty("token", PrefsUtil.getString("token"));
            connection.setRequestProperty("shopId", PrefsUtil.getString("shop_id"));
            connection.setRequestProperty("mid", PrefsUtil.getString("mid"));
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any other status, 204 included, is logged and treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                BusinessLogger.logError(path + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            BusinessLogger.logErrorThrowable(path + " failed", e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
