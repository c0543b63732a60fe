// The shop server replacement: a stand-in for the shop's real server, which can't be had. A small
// HTTP server (the JDK's com.sun.net.httpserver) that serves the API the app calls from
// stubs/shop/shop.json, keeping customers, carts, orders, addresses and wishlists in memory.
package shop;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ShopServer {

    /** One area of the API: answers the routes it owns, null for the others. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A body that is not JSON: images, exported files, the web gateway's pages. */
    record Raw(byte[] bytes, String type, String cookie) {
        static Raw html(String text, String cookie) {
            return new Raw(text.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8", cookie);
        }
    }

    /** Routes that answer without a valid auth token: a stale one is ignored there. */
    private static final Set<String> PUBLIC = Set.of("setup", "languages", "countries", "states", "stores",
            "content_management_system", "related_products", "auth");

    final Shop shop;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicLong requests = new AtomicLong();
    private final List<Handler> handlers;

    private ShopServer(int port) throws IOException {
        shop = new Shop(Path.of("stubs/shop/shop.json"), port);
        handlers = List.of(new SettingsHandler(shop), new CatalogueHandler(shop), new CartHandler(shop),
                new CheckoutHandler(shop), new CustomerHandler(shop), new InfoHandler(shop));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Loads shop.json fresh, starts serving and returns at once. */
    public static ShopServer start(int port) {
        // a test run may move the server (and the app's base URL) to a port of its own
        port = Integer.getInteger("shop.port", port);
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server can't start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Requests being handled right now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Requests received so far. */
    public long requestCount() {
        return requests.get();
    }

    /** Forgets every auth token (customers stay): the next call with an old token gets 401. */
    public void expireTokens() {
        synchronized (shop) {
            shop.tokens.clear();
        }
    }

    /** Turns the shop's age restriction on or off, as the shop's back office does. */
    public void ageRestriction(boolean active) {
        synchronized (shop) {
            shop.settings.getAsJsonObject("age_restriction").addProperty("active", active);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Shop server replacement on http://localhost:" + port);
    }

    private void serve(HttpExchange ex) {
        requests.incrementAndGet();
        inFlight.incrementAndGet();
        try (ex) {
            int code = 200;
            Object out;
            try {
                Req r = new Req(shop, ex);
                synchronized (shop) {
                    out = route(r);
                }
            } catch (Shop.Fail f) {
                code = f.code;
                out = Shop.obj("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                out = Shop.obj("message", "Internal error: " + e);
            }
            byte[] bytes;
            if (out instanceof Raw raw) {
                bytes = raw.bytes();
                ex.getResponseHeaders().set("Content-Type", raw.type());
                if (raw.cookie() != null) ex.getResponseHeaders().add("Set-Cookie", raw.cookie());
            } else {
                bytes = out.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            }
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private Object route(Req r) throws Exception {
        if (r.area.equals("img")) {
            Path file = Path.of("stubs/shop/img").resolve(r.route);
            if (!r.route.matches("[a-z]+\\.png") || !Files.exists(file)) throw Shop.fail(404, "No such image");
            return new Raw(Files.readAllBytes(file), "image/png", null);
        }
        if (r.area.isEmpty()) throw Shop.fail(404, "Not found: " + r.path);
        if (r.area.equals("client_mrshop") && r.staleToken && !PUBLIC.contains(r.part(0)))
            throw Shop.fail(401, "Your session has expired, please log in again");
        for (Handler h : handlers) {
            Object out = h.handle(r);
            if (out != null) return out instanceof JsonElement || out instanceof Raw ? out : Shop.json(out);
        }
        throw Shop.fail(404, "Not found: " + r.method + " " + r.path);
    }
}
