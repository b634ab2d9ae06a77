// Stand-in for the shop's server (the real one can't be had): the path table and the envelope.
// Every answer is HTTP 200 with {"code": 0, "message": "success", "data": ...} or, on ApiError,
// {"code": code, "message": message} (bean.BaseResult, read by app.adapter.BaseResultObserver).
// Paths registered with needLogin() require the "token" header of a logged-in account.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class Routes implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Entry {
        final Route route;
        final boolean login;

        Entry(Route route, boolean login) {
            this.route = route;
            this.login = login;
        }
    }

    private final Map<String, Entry> table = new TreeMap<>();
    private final Data data;

    Routes(Data data) {
        this.data = data;
    }

    /** A path that anyone may call (login, register, codes, dictionaries). */
    public void open(String path, Route route) {
        put(path, new Entry(route, false));
    }

    /** A path that needs a logged-in account; the handler finds it in request.account. */
    public void needLogin(String path, Route route) {
        put(path, new Entry(route, true));
    }

    private void put(String path, Entry entry) {
        if (table.put(path, entry) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    /** The data of a success without a value: an empty object, so "data" is never null. */
    public static JsonObject none() {
        return new JsonObject();
    }

    public java.util.Set<String> paths() {
        return table.keySet();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Entry entry = table.get(request.path);
            if (entry == null) {
                write(exchange, 404, envelope(404, "no such path: " + request.path, null));
                return;
            }
            JsonObject answer;
            // One request at a time: the data is plain collections.
            synchronized (data) {
                try {
                    if (entry.login) request.account = data.accountByToken(request.header("token"));
                    answer = envelope(0, "success", entry.route.handle(request));
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
            write(exchange, 200, answer);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            write(exchange, 500, envelope(104, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static void write(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Any answer: the status, the Content-Type and the body. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
