// Stand-in for the shop's server (the real one can't be had): one request as the app sends it.
// Fields come from the query string, the x-www-form-urlencoded body and the "param" field that the
// app's SignInterceptor makes out of a JSON body (or a JSON body itself); "time" and "mac" (the
// signature) are ignored.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    public final String method;
    /** The path without the leading "/", as the app's interfaces write it, e.g. "login/loginByCode". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The file parts of a multipart/form-data body by field name: their bytes and their Content-Type. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileTypes = new LinkedHashMap<>();
    /** The JSON object sent in "param", or an empty object. */
    public final JsonObject json;
    private final HttpExchange exchange;
    /** The logged-in account, set by Routes for paths that need a login. */
    public Data.Account account;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        readForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String raw = null;
        if (type != null && type.contains("x-www-form-urlencoded")) {
            readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } else if (type != null && type.contains("json")) {
            // A JSON body that SignInterceptor left as it was.
            raw = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        } else if (type != null && type.contains("multipart/form-data")) {
            readMultipart(readAll(exchange.getRequestBody()), type);
        }
        JsonObject param = new JsonObject();
        if (raw == null) raw = params.get("param");
        if (raw != null) {
            try {
                JsonElement e = new JsonParser().parse(raw);
                if (e.isJsonObject()) param = e.getAsJsonObject();
            } catch (RuntimeException ignore) {
                // not JSON: stays a plain field
            }
        }
        json = param;
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (!params.containsKey(e.getKey()) && !v.isJsonNull()) {
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private void readForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    /** The parts of a multipart/form-data body (an upload such as the festival poster's): text into params, files into files. */
    private void readMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (head.contains("filename=")) {
                files.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                fileTypes.put(m.group(1), t.find() ? t.group(1) : "application/octet-stream");
                continue;
            }
            params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The field's value, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The field's value; an empty one answers the error envelope with the given message. */
    public String required(String name, String message) throws ApiError {
        String v = param(name);
        if (v.isEmpty()) throw ApiError.failed(message);
        return v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The shop the request is about: the "shopId" field, else the "shopId" header. */
    public String shopId() {
        String id = param("shopId");
        if (id.isEmpty() && header("shopId") != null) id = header("shopId").trim();
        return id;
    }
}
