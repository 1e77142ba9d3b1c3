// Stand-in backend written for this app: the real server can't be had.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps method + path to a handler. Exact paths are looked up first; then prefix routes
 * (registered with a path ending in "/"), longest prefix first, whose handler reads the
 * rest of the path from {@link Call#pathRest()}.
 */
public final class Router implements HttpHandler {

    /** One endpoint. Throw {@link HttpError} to answer with an error. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Prefix {
        final String method;
        final String prefix;
        final Handler handler;

        Prefix(String method, String prefix, Handler handler) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Prefix> prefixes = new ArrayList<>();

    public Router get(String path, Handler h) {
        return add("GET", path, h);
    }

    public Router post(String path, Handler h) {
        return add("POST", path, h);
    }

    /** A path ending in "/" is a prefix route; anything else must match exactly. */
    public synchronized Router add(String method, String path, Handler h) {
        method = method.toUpperCase();
        if (path.endsWith("/") && path.length() > 1) {
            prefixes.add(new Prefix(method, path, h));
            prefixes.sort((a, b) -> b.prefix.length() - a.prefix.length());
        } else {
            exact.put(method + " " + path, h);
        }
        return this;
    }

    @Override
    public void handle(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        if (path == null || path.isEmpty()) path = "/";
        Call call = new Call(ex, "");
        try {
            Handler h;
            String rest = "";
            boolean pathKnown;
            synchronized (this) {
                h = exact.get(method + " " + path);
                pathKnown = h != null || hasExactPath(path);
                if (h == null && !pathKnown) {
                    for (Prefix p : prefixes) {
                        if (path.startsWith(p.prefix) && path.length() > p.prefix.length()) {
                            pathKnown = true;
                            if (p.method.equals(method)) {
                                h = p.handler;
                                rest = path.substring(p.prefix.length());
                                break;
                            }
                        }
                    }
                }
            }
            if (h == null) {
                if (pathKnown) throw new HttpError(405, "method " + method + " not allowed on " + path);
                throw HttpError.notFound("no such endpoint: " + method + " " + path);
            }
            call = new Call(ex, rest);
            h.handle(call);
        } catch (HttpError e) {
            call.sendError(e.status, e.getMessage());
        } catch (Exception e) {
            call.sendError(500, "server error: " + e);
        } finally {
            ex.close();
        }
    }

    private boolean hasExactPath(String path) {
        for (String key : exact.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) return true;
        }
        return false;
    }
}
