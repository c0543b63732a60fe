// The shop server replacement (a stand-in for the shop's real server, which can't be had): the
// shop's data from shop.json and the state kept in memory (customers, tokens, guests, carts,
// orders, addresses, wishlists), with the rules that prices, stock, carts and orders follow.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Shop {

    /** An error answer: the HTTP code and the {"message"} the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Line {
        final int product, attr;
        int qty;

        Line(int product, int attr, int qty) {
            this.product = product;
            this.attr = attr;
            this.qty = qty;
        }
    }

    static final class Cart {
        final int id;
        final String owner;
        final List<Line> lines = new ArrayList<>();
        final List<String> rules = new ArrayList<>();
        /** Payments started on this cart: module name → the token, charge, intent or session issued. */
        final Map<String, String> pay = new HashMap<>();
        int carrier, delivery, invoice;

        Cart(int id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    record Totals(double products, double shipping, double discounts, double fee, double total, boolean virtual,
                  Map<Integer, Double> rules, List<String> info) {
    }

    static final class Order {
        int id, cart, state, carrier, currency;
        String reference, owner, module, note = "", tracking = "";
        long date;
        boolean virtual;
        Totals totals;
        JsonObject delivery, invoice;
        final List<Line> lines = new ArrayList<>();
        final List<Double> unitPrices = new ArrayList<>();
    }

    final JsonObject data, settings;
    final String base;
    final Map<Integer, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            manufacturers = new LinkedHashMap<>(), carriers = new LinkedHashMap<>(), countries = new LinkedHashMap<>(),
            modules = new LinkedHashMap<>(), states = new LinkedHashMap<>(), rules = new LinkedHashMap<>(),
            orderStates = new LinkedHashMap<>(), attrValues = new HashMap<>(), features = new HashMap<>();
    final List<JsonObject> customers = new ArrayList<>(), addresses = new ArrayList<>(), notifications = new ArrayList<>(),
            messages = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** Google access tokens this server handed out for a social identity. */
    final Map<String, JsonObject> socialTokens = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, Set<Integer>> wishlists = new HashMap<>();
    final Set<String> stockAlerts = new HashSet<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Shop(Path file, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        base = "http://localhost:" + port + "/";
        index("products", products);
        index("categories", categories);
        index("manufacturers", manufacturers);
        index("carriers", carriers);
        index("countries", countries);
        index("payment_modules", modules);
        index("states", states);
        index("cart_rules", rules);
        index("order_states", orderStates);
        index("features", features);
        for (JsonObject g : list(data, "attribute_groups"))
            for (JsonObject v : list(g, "values")) attrValues.put(i(v, "id"), obj("group", g, "value", v));
        for (JsonObject n : list(data, "notifications")) {
            JsonObject copy = n.deepCopy();
            copy.addProperty("date", LocalDate.parse(s(n, "date")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            notifications.add(copy);
        }
        lastIds.put("notifications", notifications.stream().mapToInt(n -> i(n, "id")).max().orElse(0));
        for (JsonObject c : list(data, "customers")) addCustomer(c.deepCopy());
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonObject o : list(data, key)) into.put(i(o, "id"), o.deepCopy());
        lastIds.put(key, into.keySet().stream().mapToInt(x -> x).max().orElse(0));
    }

    int nextId(String kind) {
        return lastIds.merge(kind, 1, Integer::sum);
    }

    private void addCustomer(JsonObject c) {
        JsonArray addrs = c.has("addresses") ? c.remove("addresses").getAsJsonArray() : new JsonArray();
        JsonArray past = c.has("orders") ? c.remove("orders").getAsJsonArray() : new JsonArray();
        customers.add(c);
        lastIds.merge("customers", i(c, "id"), Math::max);
        for (JsonElement a : addrs) addAddress("c" + i(c, "id"), a.getAsJsonObject());
        for (JsonElement e : past) {
            JsonObject o = e.getAsJsonObject();
            Cart cart = new Cart(nextId("carts"), "c" + i(c, "id"));
            for (JsonElement l : o.getAsJsonArray("lines")) {
                JsonArray a = l.getAsJsonArray();
                cart.lines.add(new Line(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt()));
            }
            cart.carrier = i(o, "carrier");
            cart.delivery = cart.invoice = addresses.stream().filter(a -> s(a, "owner").equals(cart.owner))
                    .mapToInt(a -> i(a, "id")).findFirst().orElse(0);
            Order order = createOrder(cart, module(s(o, "payment")), i(o, "state"), "", Instant.parse(s(o, "date")).toEpochMilli(), true);
            order.tracking = s(o, "shipping_number");
        }
    }

    JsonObject addAddress(String owner, JsonObject fields) {
        JsonObject a = fields.deepCopy();
        a.addProperty("id", nextId("addresses"));
        a.addProperty("owner", owner);
        a.addProperty("id_customer", owner.startsWith("c") ? Integer.parseInt(owner.substring(1)) : 0);
        addresses.add(a);
        return a;
    }

    JsonObject address(String owner, int id) {
        return addresses.stream().filter(a -> i(a, "id") == id && s(a, "owner").equals(owner) && !b(a, "deleted"))
                .findFirst().orElse(null);
    }

    // ---- identity

    JsonObject language(String segment) {
        List<JsonObject> langs = list(data, "languages");
        for (JsonObject l : langs)
            if (segment != null && (segment.equalsIgnoreCase(s(l, "iso_code")) || segment.equals(s(l, "id")))) return l;
        return langs.stream().filter(l -> b(l, "default")).findFirst().orElse(langs.get(0));
    }

    JsonObject currency(int id) {
        List<JsonObject> curs = list(data, "currencies");
        return curs.stream().filter(c -> i(c, "id") == id).findFirst()
                .orElse(curs.stream().filter(c -> b(c, "default")).findFirst().orElse(curs.get(0)));
    }

    JsonObject customer(int id) {
        return customers.stream().filter(c -> i(c, "id") == id).findFirst().orElse(null);
    }

    JsonObject customerByEmail(String email) {
        return customers.stream().filter(c -> s(c, "email").equalsIgnoreCase(email == null ? "" : email.trim()))
                .findFirst().orElse(null);
    }

    JsonObject customerByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : customer(id);
    }

    String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < length; k++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Logs the customer in: a new token, and the guest's cart merged into the customer's. */
    String login(JsonObject customer, int guest) {
        String token = randomCode("0123456789abcdef", 32);
        tokens.put(token, i(customer, "id"));
        if (guest > 0) customer.addProperty("id_guest", guest);
        else if (i(customer, "id_guest") == 0) customer.addProperty("id_guest", nextId("guests"));
        lastIds.merge("guests", i(customer, "id_guest"), Math::max);
        Cart from = carts.remove("g" + guest);
        if (from != null) {
            Cart to = carts.computeIfAbsent("c" + i(customer, "id"), o -> new Cart(nextId("carts"), o));
            for (Line l : from.lines) {
                Line mine = line(to, l.product, l.attr);
                int stock = stock(product(l.product), comb(product(l.product), l.attr));
                if (mine == null) to.lines.add(new Line(l.product, l.attr, Math.min(l.qty, stock)));
                else mine.qty = Math.min(mine.qty + l.qty, stock);
            }
            to.lines.removeIf(l -> l.qty <= 0);
            for (String code : from.rules) if (!to.rules.contains(code)) to.rules.add(code);
        }
        return token;
    }

    /** The cart of the request's customer or guest; a request with neither gets a new guest. */
    Cart cart(Req r) {
        String owner = r.owner();
        if (owner == null) owner = "g" + nextId("guests");
        else if (owner.startsWith("g")) lastIds.merge("guests", r.guest, Math::max);
        return carts.computeIfAbsent(owner, o -> new Cart(nextId("carts"), o));
    }

    int guestOf(Cart c) {
        return c.owner.startsWith("g") ? Integer.parseInt(c.owner.substring(1)) : i(customer(idOf(c.owner)), "id_guest");
    }

    static int idOf(String owner) {
        return owner != null && owner.startsWith("c") ? Integer.parseInt(owner.substring(1)) : 0;
    }

    static Line line(Cart c, int product, int attr) {
        return c.lines.stream().filter(l -> l.product == product && l.attr == attr).findFirst().orElse(null);
    }

    // ---- catalogue rules

    JsonObject product(int id) {
        return products.get(id);
    }

    JsonObject comb(JsonObject p, int attr) {
        for (JsonObject c : list(p, "combinations")) if (i(c, "id") == attr) return c;
        return null;
    }

    /** The combination the product shows first: the default one, else the first; 0 without any. */
    int defaultAttr(JsonObject p) {
        List<JsonObject> combs = list(p, "combinations");
        return combs.stream().filter(c -> b(c, "default")).mapToInt(c -> i(c, "id")).findFirst()
                .orElse(combs.isEmpty() ? 0 : i(combs.get(0), "id"));
    }

    /** Units that can be sold: a combination's own, the sum of the combinations, or what a pack's items allow. */
    int stock(JsonObject p, JsonObject comb) {
        if (comb != null) return i(comb, "quantity");
        if (p.has("combinations")) return list(p, "combinations").stream().mapToInt(c -> i(c, "quantity")).sum();
        if (p.has("pack")) {
            int packs = Integer.MAX_VALUE;
            for (JsonObject item : list(p, "pack")) {
                JsonObject ip = product(i(item, "id"));
                packs = Math.min(packs, stock(ip, comb(ip, i(item, "combination"))) / Math.max(1, i(item, "quantity")));
            }
            return packs;
        }
        return i(p, "quantity");
    }

    void takeStock(JsonObject p, JsonObject comb, int qty) {
        if (comb != null) comb.addProperty("quantity", i(comb, "quantity") - qty);
        else if (p.has("pack")) for (JsonObject item : list(p, "pack")) {
            JsonObject ip = product(i(item, "id"));
            takeStock(ip, comb(ip, i(item, "combination")), qty * i(item, "quantity"));
        }
        else p.addProperty("quantity", i(p, "quantity") - qty);
    }

    double fullPrice(JsonObject p, JsonObject comb) {
        return d(p, "price") + (comb == null ? 0 : d(comb, "price"));
    }

    /** The price after the product's reduction (its special offer), before quantity discounts. */
    double salePrice(JsonObject p, JsonObject comb) {
        double price = fullPrice(p, comb);
        JsonObject red = p.getAsJsonObject("reduction");
        if (red != null) price = red.has("percent") ? price * (1 - d(red, "percent") / 100) : price - d(red, "amount");
        return round(Math.max(0, price));
    }

    /** The best quantity discount that buying qty units reaches, or null. */
    JsonObject quantityDiscount(JsonObject p, int qty) {
        JsonObject best = null;
        for (JsonObject qd : list(p, "quantity_discounts"))
            if (qty >= i(qd, "quantity") && (best == null || i(qd, "quantity") > i(best, "quantity"))) best = qd;
        return best;
    }

    double unitPrice(JsonObject p, JsonObject comb, int qty) {
        double price = salePrice(p, comb);
        JsonObject qd = quantityDiscount(p, qty);
        if (qd != null) price = qd.has("percent") ? price * (1 - d(qd, "percent") / 100) : price - d(qd, "amount");
        return round(Math.max(0, price));
    }

    // ---- carts

    JsonObject module(String name) {
        return modules.values().stream().filter(m -> s(m, "name").equals(name)).findFirst().orElse(null);
    }

    int deliveryCountry(Cart c) {
        JsonObject a = address(c.owner, c.delivery);
        return a != null ? i(a, "id_country") : i(settings, "default_country");
    }

    List<JsonObject> allowedCarriers(Cart c) {
        int country = deliveryCountry(c);
        return carriers.values().stream().filter(k -> ints(k, "countries").contains(country)).toList();
    }

    double carrierPrice(JsonObject carrier, double products) {
        return carrier.has("free_from") && products >= d(carrier, "free_from") ? 0 : d(carrier, "price");
    }

    JsonObject ruleByCode(String code) {
        return rules.values().stream().filter(r -> s(r, "code").equalsIgnoreCase(code == null ? "" : code.trim()))
                .findFirst().orElse(null);
    }

    /** Why a cart rule can't apply to this cart now, or null when it can. */
    String ruleProblem(JsonObject rule, Cart c, double products, JsonObject cur) {
        if (rule.has("date_to") && LocalDate.parse(s(rule, "date_to")).isBefore(LocalDate.now()))
            return "This voucher has expired";
        if (rule.has("customer") && idOf(c.owner) != i(rule, "customer")) return "This voucher is reserved to another customer";
        if (products < d(rule, "minimum"))
            return "The minimum amount to use this voucher is " + money(d(rule, "minimum"), cur);
        return null;
    }

    /** The cart's amounts in the default currency; vouchers that no longer apply are dropped. */
    Totals totals(Cart c, JsonObject module, JsonObject cur) {
        double products = 0;
        boolean virtual = !c.lines.isEmpty();
        List<String> info = new ArrayList<>();
        for (Line l : c.lines) {
            JsonObject p = product(l.product), comb = comb(p, l.attr);
            products += unitPrice(p, comb, l.qty) * l.qty;
            virtual &= b(p, "virtual");
            if (l.qty > stock(p, comb)) info.add("Only " + Math.max(0, stock(p, comb)) + " left of " + s(p, "reference"));
        }
        products = round(products);
        JsonObject carrier = carriers.get(c.carrier);
        double shipping = virtual || carrier == null || !allowedCarriers(c).contains(carrier) ? 0 : carrierPrice(carrier, products);
        Map<Integer, Double> values = new LinkedHashMap<>();
        double discounts = 0;
        for (Iterator<String> it = c.rules.iterator(); it.hasNext(); ) {
            JsonObject rule = ruleByCode(it.next());
            String problem = rule == null ? "unknown" : ruleProblem(rule, c, products, cur);
            if (problem != null) {
                it.remove();
                info.add("Voucher " + (rule == null ? "" : s(rule, "code")) + " removed: " + problem);
                continue;
            }
            double v = rule.has("percent") ? products * d(rule, "percent") / 100 : d(rule, "amount");
            if (b(rule, "free_shipping")) v += shipping;
            v = round(Math.min(v, products + shipping - discounts));
            values.put(i(rule, "id"), v);
            discounts += v;
        }
        double fee = module == null || (b(module, "physical_only") && virtual) ? 0 : d(module, "fee");
        return new Totals(products, shipping, round(discounts), fee, round(products + shipping - discounts + fee),
                virtual, values, info);
    }

    /** Why the cart can't be paid with the module, or null when it can. */
    String checkoutProblem(Cart c, JsonObject module, Totals t) {
        if (c.lines.isEmpty()) return "Your cart is empty";
        for (Line l : c.lines) {
            JsonObject p = product(l.product);
            if (l.qty > stock(p, comb(p, l.attr))) return "There are not enough units of " + s(p, "reference") + " in stock";
        }
        if (module == null) return "Unknown payment method";
        if (b(module, "physical_only") && t.virtual()) return s(module, "name") + " is not available for this cart";
        if (!t.virtual()) {
            if (address(c.owner, c.delivery) == null || address(c.owner, c.invoice) == null) return "Please choose your addresses";
            if (!allowedCarriers(c).contains(carriers.get(c.carrier))) return "Please choose a shipping method";
        }
        return null;
    }

    /** Turns the cart into an order: stock taken, cart emptied, a notification for the customer. */
    Order createOrder(Cart c, JsonObject module, int state, String note, long date, boolean past) {
        Order o = new Order();
        o.totals = totals(c, module, currency(0));
        if (!past) {
            String problem = checkoutProblem(c, module, o.totals);
            if (problem != null) throw fail(400, problem);
            for (Line l : c.lines) takeStock(product(l.product), comb(product(l.product), l.attr), l.qty);
        }
        o.id = nextId("orders");
        do o.reference = randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 9);
        while (orders.stream().anyMatch(x -> x.reference.equals(o.reference)));
        o.cart = c.id;
        o.owner = c.owner;
        o.module = s(module, "name");
        o.state = state;
        o.note = note == null ? "" : note;
        o.date = date;
        o.carrier = o.totals.virtual() ? 0 : c.carrier;
        o.virtual = o.totals.virtual();
        o.delivery = copy(address(c.owner, c.delivery));
        o.invoice = copy(address(c.owner, c.invoice));
        for (Line l : c.lines) {
            o.lines.add(new Line(l.product, l.attr, l.qty));
            o.unitPrices.add(unitPrice(product(l.product), comb(product(l.product), l.attr), l.qty));
        }
        orders.add(o);
        carts.remove(c.owner);
        if (c.owner.startsWith("c") && !past) {
            JsonObject title = new JsonObject();
            for (JsonObject lang : list(data, "languages"))
                title.addProperty(s(lang, "iso_code"), o.reference + ": " + t(orderStates.get(state).get("name"), lang));
            notifications.add(obj("id", nextId("notifications"), "type", "order", "id_order", o.id, "date", date,
                    "title", title, "owner", c.owner));
        }
        return o;
    }

    private static JsonObject copy(JsonObject address) {
        if (address == null) return null;
        JsonObject a = address.deepCopy();
        a.remove("owner");
        a.remove("deleted");
        return a;
    }

    // ---- texts, money and JSON

    /** A text of the data in the request's language: {"en": ..., "it": ...} or a plain string. */
    String t(JsonElement e, JsonObject lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        JsonElement v = o.get(s(lang, "iso_code"));
        return v != null ? v.getAsString() : o.entrySet().iterator().next().getValue().getAsString();
    }

    String t(JsonObject o, String key, Req r) {
        return t(o.get(key), r.lang);
    }

    String url(String relative) {
        return relative == null || relative.isEmpty() || relative.startsWith("http") ? relative : base + relative;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double convert(double v, JsonObject cur) {
        return round(v * d(cur, "rate"));
    }

    static String money(double v, JsonObject cur) {
        if (v < 0) return "-" + money(-v, cur);
        String n = String.format(Locale.ROOT, "%.2f", convert(v, cur)).replace(".", s(cur, "decimal"));
        return b(cur, "sign_first") ? s(cur, "sign") + n : n + " " + s(cur, "sign");
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
