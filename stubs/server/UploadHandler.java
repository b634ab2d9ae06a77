// Stand-in for the file store that the app uploads pictures and videos to (Qiniu, which can't be
// had here): its form upload and its downloads. ShopServer serves it under "/upload/"; the app
// sends its uploads there when app.util.ImageLoader.setUploadUrl (or -Dbusiness.upload.url) names
// ShopServer.uploadUrl().
// - POST /upload/: the SDK's form upload (multipart: token, key (absent: the store names the file by
//   its hash), crc32, file). The token must be one that common/image|video/getToken issued and
//   not past its deadline. Answers {"key", "hash"} as the store does, or {"error"} with its status.
// - GET /upload/KEY: the stored file.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.CRC32;

public class UploadHandler implements HttpHandler {

    /** The context ShopServer serves this under. */
    public static final String PATH = "/upload/";

    /** The store hashes a file in blocks of this size. */
    private static final int BLOCK = 4 * 1024 * 1024;

    private final Data data;

    public UploadHandler(Data data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring(PATH.length());
            if ("POST".equals(exchange.getRequestMethod()) && key.isEmpty()) {
                upload(exchange, new Request(exchange));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                Data.StoredFile f;
                synchronized (data) {
                    f = data.files.get(key);
                }
                if (f == null) {
                    error(exchange, 404, "Document not found");
                } else {
                    write(exchange, 200, f.mimeType, f.bytes);
                }
            } else {
                error(exchange, 405, "method not allowed");
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            error(exchange, 599, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void upload(HttpExchange exchange, Request r) throws IOException {
        byte[] bytes = r.files.get("file");
        if (bytes == null) {
            error(exchange, 400, "file not specified in multipart");
            return;
        }
        if (!r.param("crc32").isEmpty()) {
            CRC32 crc = new CRC32();
            crc.update(bytes);
            if (!r.param("crc32").equals(String.valueOf(crc.getValue()))) {
                error(exchange, 406, "crc32 not match");
                return;
            }
        }
        String hash = etag(bytes);
        String key = r.params.containsKey("key") ? r.params.get("key") : hash;
        synchronized (data) {
            Data.UploadToken token = data.uploadToken(r.param("token"));
            if (token == null) {
                error(exchange, 401, "bad token");
                return;
            }
            if (System.currentTimeMillis() / 1000 > token.deadline) {
                error(exchange, 401, "expired token");
                return;
            }
            Data.StoredFile old = data.files.get(key);
            if (old != null && !old.hash.equals(hash)) {
                error(exchange, 614, "file exists");
                return;
            }
            data.files.put(key, new Data.StoredFile(key, hash, r.fileTypes.get("file"), bytes));
        }
        JsonObject o = new JsonObject();
        o.addProperty("hash", hash);
        o.addProperty("key", key);
        json(exchange, 200, o);
    }

    /**
     * The store's hash of a file: URL-safe Base64 of 0x16 and the SHA-1 of the bytes, or for more
     * than one 4 MB block, of 0x96 and the SHA-1 of the blocks' SHA-1s one after another.
     */
    static String etag(byte[] bytes) {
        try {
            byte[] sha;
            byte prefix;
            if (bytes.length <= BLOCK) {
                prefix = 0x16;
                sha = MessageDigest.getInstance("SHA-1").digest(bytes);
            } else {
                prefix = (byte) 0x96;
                ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                for (int i = 0; i < bytes.length; i += BLOCK) {
                    blocks.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + BLOCK))));
                }
                sha = MessageDigest.getInstance("SHA-1").digest(blocks.toByteArray());
            }
            byte[] all = new byte[sha.length + 1];
            all[0] = prefix;
            System.arraycopy(sha, 0, all, 1, sha.length);
            return Base64.getUrlEncoder().encodeToString(all);
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        json(exchange, status, o);
    }

    private static void json(HttpExchange exchange, int status, JsonObject o) throws IOException {
        write(exchange, status, "application/json", Routes.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        // every answer of the store carries a request id
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        Routes.send(exchange, status, type, body);
    }
}
