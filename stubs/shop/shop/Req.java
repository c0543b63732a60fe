// The shop server replacement (a stand-in for the shop's real server, which can't be had): one
// request, with the language, currency and identity that its URL and query carry.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    private static final List<String> AREAS = List.of("client_mrshop", "gdpr", "webgateway", "img");

    final String method, path, area, route;
    final String[] parts;
    final JsonObject lang, cur;
    final Map<String, List<String>> query;
    final byte[] body;
    final String contentType, cookie;
    final JsonObject customer;
    final String token;
    final boolean staleToken;
    final int guest;
    private JsonObject json;

    Req(Shop shop, HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        query = form(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
        contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        cookie = ex.getRequestHeaders().getFirst("Cookie");
        // /client_mrshop/..., or /<language>/client_mrshop/... in a shop with several languages
        List<String> segs = new ArrayList<>(Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList());
        String langSegment = null;
        if (segs.size() > 1 && !AREAS.contains(segs.get(0)) && AREAS.subList(0, 2).contains(segs.get(1)))
            langSegment = segs.remove(0);
        area = segs.isEmpty() || !AREAS.contains(segs.get(0)) ? "" : segs.remove(0);
        parts = segs.toArray(new String[0]);
        route = String.join("/", segs);
        lang = shop.language(langSegment);
        cur = shop.currency(qi("currency", 0));
        token = q("auth_token");
        customer = token == null ? null : shop.customerByToken(token);
        staleToken = token != null && customer == null;
        guest = query.getOrDefault("id_guest", List.of()).stream().mapToInt(Req::toInt).max().orElse(0);
    }

    static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    String part(int i) {
        return i < parts.length ? parts[i] : "";
    }

    boolean is(String m, String r) {
        return method.equals(m) && route.equals(r);
    }

    /** The first value of a query parameter, or null. */
    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    int qi(String name, int def) {
        String v = q(name);
        return v == null || v.isBlank() ? def : toInt(v);
    }

    /** The JSON body, {} when there is none. */
    JsonObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e = text.startsWith("{") ? JsonParser.parseString(text) : null;
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    String str(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    int num(String name) {
        String v = str(name);
        return v == null ? 0 : toInt(v);
    }

    /** Who the request is for: the customer of the auth token, else the guest, else nobody. */
    String owner() {
        return customer != null ? "c" + Shop.i(customer, "id") : guest > 0 ? "g" + guest : null;
    }

    JsonObject needCustomer() {
        if (customer == null) throw Shop.fail(401, "Please log in");
        return customer;
    }

    /** Text parts of a multipart/form-data body (a file part gives its file name). */
    Map<String, String> multipart() {
        Map<String, String> out = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            out.put(name.group(1), file.find() ? file.group(1) + " (" + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
