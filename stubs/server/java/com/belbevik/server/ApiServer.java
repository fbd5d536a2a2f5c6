// API stand-in server (stubs/server): HTTP server on 127.0.0.1 with a route table filled by one class per domain.
package com.belbevik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    /** A handler answers one request through the helpers of Req. */
    public interface Handler { void handle(Req req) throws Exception; }

    /** A domain registers its routes on the server. */
    public interface Routes { void register(ApiServer api); }

    /** The domains; adding a domain = one class + one entry here. */
    static final List<Routes> DOMAINS = Arrays.asList(
            new StartRoutes(), new ChannelRoutes(), new FeedRoutes(), new ColumnRoutes(),
            new PoliticsRoutes(), new PageRoutes(), new MainRoutes(), new TVRoutes(),
            new AccountRoutes(), new ArticleRoutes(), new FloatRoutes(), new UserRoutes(), new WebRoutes(), new MeSubRoutes());

    public static final String SESSION_COOKIE = "session";
    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public final Store store;
    public final int port;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    private ApiServer(int port) {
        this.port = port;
        this.store = new Store(Paths.get(System.getProperty("belbevik.server.data", "stubs/server/data")), base());
    }

    /** Starts a server on 127.0.0.1:port; stop() ends it. */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer(port);
        for (Routes d : DOMAINS) d.register(api);
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        api.server.setExecutor(api.pool);
        api.server.createContext("/", api::dispatch);
        api.server.start();
        System.out.println("API stand-in on " + api.base() + " (data " + api.store.dir.toAbsolutePath() + ")");
        return api;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    /** Registers a route; a path ending in "/*" matches every path under it. */
    public void route(String method, String path, Handler h) {
        routes.put(method + " " + strip(path), h);
    }

    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** URL of a generated one-colour picture. */
    public String img(String name) {
        return base() + "img/" + name + ".png";
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        for (String p = path; h == null && p.contains("/"); ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = routes.get(method + " " + p + "/*");
        }
        return h;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Req req = new Req(this, ex);
        try {
            Handler h = find(ex.getRequestMethod(), strip(ex.getRequestURI().getPath()));
            if (h == null) req.send(HttpURLConnection.HTTP_NOT_FOUND, 0, "no route " + ex.getRequestURI().getPath(), null);
            else h.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            if (!req.sent()) req.send(HttpURLConnection.HTTP_INTERNAL_ERROR, 0, String.valueOf(e), null);
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + req.code());
            ex.close();
        }
    }
}
