// Stand-in backend written for this app: the real server can't be had, so this small
// local HTTP server answers the app's requests in tests and via the start command.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Starts the HTTP server on 127.0.0.1, wires the router and owns the shared state. */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state;

    private BackendServer(HttpServer http, ExecutorService executor, ServerState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts a server on the given port (0 = any free port), bound to 127.0.0.1 only. */
    public static BackendServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            ServerState state = new ServerState(baseUrl);

            Router router = new Router();
            CallShowApi.register(router, state);
            WalkApi.register(router, state);
            DpRewardApi.register(router, state);
            ApiRequesterApi.register(router, state);
            AnswerApi.register(router, state);
            IdiomApi.register(router, state);
            RedRainApi.register(router, state);

            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
            return new BackendServer(http, executor, state);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start backend on port " + port, e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** The shared per-server state (for tests that want to look inside). */
    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
