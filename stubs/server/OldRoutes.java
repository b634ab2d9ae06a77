// Stand-in for the shop's server (the real one can't be had): the path table of the older screens'
// HTTP tasks (net.HttpTask posts form fields to "v1/..." paths) and their envelope
// {"statusCode": 1, "message": "success", "data": ...}; an error answers
// {"statusCode": code, "message": message}: 4001 when the "token" (header or field) is no login,
// the ApiError's own code where the screens look for one (e.g. -148 member not found), else -1 with
// the message the screens show. ShopServer serves it under "/v1/"; the old path groups
// (OldPaths subclasses) register here.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class OldRoutes implements HttpHandler {

    /** The old envelope's success code. */
    public static final int OK = 1;
    /** A business error (ApiError.FAILED would read as success in this envelope). */
    public static final int FAILED = -1;

    /** An answer whose fields some screens read beside "statusCode" (they are in "data" as well). */
    public static final class Top {
        final JsonObject fields;

        public Top(JsonObject fields) {
            this.fields = fields;
        }
    }

    private final Map<String, Route> open = new TreeMap<>();
    private final Map<String, Route> login = new TreeMap<>();
    private final Data data;

    public OldRoutes(Data data) {
        this.data = data;
    }

    /** A path anyone may call (the start's version check). */
    public void open(String path, Route route) {
        if (open.put(path, route) != null || login.containsKey(path)) throw new IllegalStateException("path registered twice: " + path);
    }

    /** A path that needs the token of a logged-in account; the handler finds it in request.account. */
    public void needLogin(String path, Route route) {
        if (login.put(path, route) != null || open.containsKey(path)) throw new IllegalStateException("path registered twice: " + path);
    }

    public java.util.Set<String> paths() {
        java.util.Set<String> all = new java.util.TreeSet<>(open.keySet());
        all.addAll(login.keySet());
        return all;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Route route = login.get(request.path);
            boolean needLogin = route != null;
            if (route == null) route = open.get(request.path);
            if (route == null) {
                write(exchange, envelope(404, "no such path: " + request.path, null));
                return;
            }
            JsonObject answer;
            synchronized (data) {
                try {
                    if (needLogin) {
                        String token = request.header("token");
                        if (token == null || token.trim().isEmpty()) token = request.param("token");
                        request.account = data.accountByToken(token);
                    }
                    Object result = route.handle(request);
                    if (result instanceof Top) {
                        JsonObject fields = ((Top) result).fields;
                        answer = envelope(OK, "success", fields);
                        for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) {
                            if (!answer.has(e.getKey())) answer.add(e.getKey(), e.getValue());
                        }
                    } else {
                        answer = envelope(OK, "success", result == null ? Routes.none() : result);
                    }
                } catch (ApiError e) {
                    answer = envelope(e.code == ApiError.FAILED ? FAILED : e.code, e.getMessage(), null);
                }
            }
            write(exchange, answer);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            write(exchange, envelope(104, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", Routes.GSON.toJsonTree(data));
        return o;
    }

    private static void write(HttpExchange exchange, JsonObject body) throws IOException {
        Routes.send(exchange, 200, "application/json;charset=UTF-8", Routes.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
