// Stand-in backend written for this app: the real server can't be had.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/** One request/response: helpers to read parameters and bodies and to write answers. */
public final class Call {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpExchange ex;
    private final String pathRest;
    private Map<String, String> query;
    private byte[] body;
    private boolean sent;

    Call(HttpExchange ex, String pathRest) {
        this.ex = ex;
        this.pathRest = pathRest;
    }

    public String method() { return ex.getRequestMethod().toUpperCase(); }

    /** For prefix routes: the part of the path after the prefix (e.g. "315873-1.png"). */
    public String pathRest() { return pathRest; }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    // ---- query string ----

    public Map<String, String> query() {
        if (query == null) query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        return query;
    }

    /** A query parameter, or null when absent. */
    public String query(String name) { return query().get(name); }

    /** A required integer query parameter; missing or non-numeric gives HTTP 400. */
    public int queryInt(String name) { return toInt(name, query(name)); }

    // ---- body ----

    public byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }
        return body;
    }

    public String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The body read as application/x-www-form-urlencoded. */
    public Map<String, String> form() throws IOException {
        return parseUrlEncoded(bodyText());
    }

    /** The body read as a JSON object (empty body = empty object); bad JSON gives HTTP 400. */
    public JsonObject json() throws IOException {
        String text = bodyText().trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonObject o = GSON.fromJson(text, JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (JsonParseException | ClassCastException e) {
            throw HttpError.badRequest("body is not a JSON object");
        }
    }

    /**
     * A parameter from the query string, else from the body (JSON object or form,
     * chosen by Content-Type); null when absent.
     */
    public String param(String name) throws IOException {
        String v = query(name);
        if (v != null) return v;
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().contains("json")) {
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull()
                    ? (o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : o.get(name).toString())
                    : null;
        }
        return form().get(name);
    }

    private static int toInt(String name, String v) {
        if (v == null || v.trim().isEmpty()) throw HttpError.badRequest("missing parameter: " + name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("parameter " + name + " is not a number: " + v);
        }
    }

    public static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- answers ----

    /** Writes any object (Map, List, JsonElement, POJO) as JSON with HTTP 200. */
    public void sendJson(Object value) throws IOException { sendJson(200, value); }

    public void sendJson(int status, Object value) throws IOException {
        send(status, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Error answer: {"code":status,"msg":msg}. */
    public void sendError(int status, String msg) {
        if (sent) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", status);
        m.put("msg", msg);
        try { sendJson(status, m); } catch (IOException ignored) { /* client went away */ }
    }

    /** A solid width x height PNG of colour rgb. */
    public void sendPng(int width, int height, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(200, "image/png", out.toByteArray());
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        if (sent) throw new IllegalStateException("answer already sent");
        sent = true;
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(method());
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
    }

    /** Small helper to build JSON objects in order: Call.obj("a", 1, "b", "x"). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
