// The shop server replacement (a stand-in for the shop's real server, which can't be had): the
// catalogue (home page, categories, product lists with sorts and facets, search, product detail,
// brands) and the back-in-stock alerts.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static shop.Shop.b;
import static shop.Shop.i;
import static shop.Shop.ints;
import static shop.Shop.list;
import static shop.Shop.money;
import static shop.Shop.obj;
import static shop.Shop.s;

final class CatalogueHandler implements ShopServer.Handler {
    /** Facet group ids beside the attribute groups': brand and availability. */
    private static final int BRAND = 100, STOCK = 101;
    private final Shop shop;

    CatalogueHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (!r.area.equals("client_mrshop")) return null;
        List<JsonObject> all = new ArrayList<>(shop.products.values());
        if (r.is("GET", "app_home")) return home(r);
        if (r.is("GET", "categories")) {
            int id = r.qi("id_category", 0);
            List<JsonObject> cats = id > 0 ? (shop.categories.containsKey(id) ? List.of(shop.categories.get(id)) : List.of())
                    : children(i(shop.settings, "root_category"));
            return cats.stream().map(c -> category(r, c)).toList();
        }
        if (r.is("GET", "products")) {
            Set<Integer> ids = subtree(r.qi("id_category", 0));
            List<JsonObject> inCategory = all.stream().filter(p -> ids.contains(i(p, "category"))).toList();
            Map<Integer, Set<Integer>> selection = parseFilter(r.q("q"));
            return page(r, inCategory.stream().filter(p -> matches(p, selection)).toList(), "position",
                    facets(r, inCategory, selection));
        }
        if (r.is("GET", "special_offers"))
            return page(r, specialOffers(), "position", null);
        if (r.is("GET", "new_products")) return page(r, newProducts(), "date_desc", null);
        if (r.is("GET", "manufacturer_products"))
            return page(r, all.stream().filter(p -> i(p, "manufacturer") == r.qi("manufacturer_id", 0)).toList(), "position", null);
        if (r.is("GET", "search")) {
            List<String> words = List.of(plain(r.q("query")).split("\\s+"));
            return page(r, all.stream().filter(p -> words.stream().allMatch(searchText(r, p)::contains)).toList(), "position", null);
        }
        if (r.is("GET", "manufacturers")) {
            List<JsonObject> brands = new ArrayList<>(shop.manufacturers.values());
            return obj("result", pageOf(r, brands).stream().map(m -> brand(r, m)).toList());
        }
        if (r.method.equals("GET") && r.parts.length == 2 && r.part(0).equals("products"))
            return product(shop, r, found(r.part(1)), r.qi("filter[id_product_attribute]", 0), true);
        if (r.method.equals("GET") && r.parts.length == 2 && r.part(0).equals("related_products")) {
            JsonObject p = found(r.part(1));
            List<JsonObject> related = p.has("related") ? ints(p, "related").stream().map(shop::product).toList()
                    : all.stream().filter(x -> x != p && i(x, "category") == i(p, "category")).limit(4).toList();
            return obj("result", related.stream().map(x -> product(shop, r, x, 0, false)).toList());
        }
        if (r.is("POST", "mail_notifications")) return stockAlert(r);
        return null;
    }

    private JsonObject found(String id) {
        JsonObject p = shop.product(Req.toInt(id));
        if (p == null) throw Shop.fail(404, "This product does not exist");
        return p;
    }

    // ---- products

    /** A product as the app reads it, showing the given combination (else the default one). */
    static JsonObject product(Shop shop, Req r, JsonObject p, int attr, boolean detail) {
        if (shop.comb(p, attr) == null) attr = shop.defaultAttr(p);
        JsonObject comb = shop.comb(p, attr), cat = shop.categories.get(i(p, "category")), labels = shop.data.getAsJsonObject("labels");
        int id = i(p, "id"), stock = shop.stock(p, comb), min = Math.max(1, i(p, "minimum_quantity"));
        int customer = r.customer == null ? 0 : i(r.customer, "id");
        Set<String> images = new LinkedHashSet<>();
        if (comb != null && comb.has("image")) images.add(shop.url(s(comb, "image")));
        for (var e : p.getAsJsonArray("images")) images.add(shop.url(e.getAsString()));
        List<JsonObject> gallery = new ArrayList<>();
        for (String url : images) gallery.add(obj("url", url, "cover", gallery.isEmpty()));
        double full = shop.fullPrice(p, comb), sale = shop.salePrice(p, comb);
        String availability = stock <= 0 ? "out_of_stock" : stock <= 3 ? "last_items" : "in_stock";
        JsonObject o = obj("id", id, "id_category_default", i(p, "category"), "category_name", shop.t(cat, "name", r),
                "name", shop.t(p, "name", r), "description", shop.t(p, "description", r),
                "description_short", shop.t(p, "description_short", r), "attributes_description", combinationName(shop, r, comb),
                "reference", comb != null ? s(comb, "reference") : s(p, "reference"), "ean", s(p, "ean"),
                "id_manufacturer", i(p, "manufacturer"), "manufacturer_name", s(shop.manufacturers.get(i(p, "manufacturer")), "name"),
                "quantity", shop.stock(p, null), "quantity_available", stock, "minimum_quantity", min,
                "stock_quantity", String.valueOf(stock), "is_purchasable", true, // every product is for sale; the cart checks the stock
                "show_mail_notification", stock <= 0,
                "mailnotification_requested", shop.stockAlerts.contains(id + ":" + attr + ":" + customer),
                "id_product_attribute", attr, "image", gallery.get(0).get("url"), "image_large", gallery.get(0).get("url"),
                "images", gallery, "full_price", money(full, r.cur), "discounted_price", money(sale, r.cur),
                "total_price", money(sale * min, r.cur), "discounted_price_suffix", shop.t(shop.settings, "price_suffix", r),
                "has_discount", sale < full, "wishlist", shop.wishlists.getOrDefault(customer, Set.of()).contains(id),
                "is_virtual", b(p, "virtual"), "is_pack", p.has("pack"), "date_add", s(p, "date_add"),
                "availability_title", shop.t(labels, availability, r),
                "availability_color", stock <= 0 ? "#C62828" : stock <= 3 ? "#EF6C00" : "#2E7D32",
                "absolute_url", shop.base + "product/" + i(p, "category") + "/" + id);
        JsonArray features = new JsonArray();
        for (JsonObject f : list(p, "features"))
            features.add(obj("id", i(f, "id"), "position", features.size(), "name", shop.t(shop.features.get(i(f, "id")), "name", r),
                    "value", shop.t(f, "value", r)));
        o.add("features", features);
        o.add("attributes", attributes(shop, r, p, attr));
        if (!detail) return o;
        JsonArray pack = new JsonArray();
        for (JsonObject item : list(p, "pack")) {
            JsonObject ip = shop.product(i(item, "id")), ic = shop.comb(ip, i(item, "combination"));
            pack.add(obj("id", i(ip, "id"), "id_product_attribute", i(item, "combination"), "name", shop.t(ip, "name", r),
                    "quantity", i(item, "quantity"), "attributes", combinationName(shop, r, ic),
                    "image", shop.url(ic != null && ic.has("image") ? s(ic, "image") : ip.getAsJsonArray("images").get(0).getAsString())));
        }
        o.add("pack_products", pack);
        JsonArray discounts = new JsonArray();
        for (JsonObject qd : list(p, "quantity_discounts")) {
            int q = i(qd, "quantity");
            discounts.add(obj("quantity", String.valueOf(q),
                    "discount", qd.has("percent") ? s(qd, "percent") + "%" : money(Shop.d(qd, "amount"), r.cur),
                    "save", money((sale - shop.unitPrice(p, comb, q)) * q, r.cur)));
        }
        o.add("quantity_discounts", discounts);
        return o;
    }

    /** One entry per attribute value and combination; the app folds them by value id. */
    private static JsonArray attributes(Shop shop, Req r, JsonObject p, int attr) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : list(shop.data, "attribute_groups")) {
            JsonArray entries = new JsonArray();
            JsonArray groupRef = new JsonArray();
            groupRef.add(obj("id_group", i(g, "id"), "name", shop.t(g, "name", r)));
            for (JsonObject c : list(p, "combinations"))
                for (int v : ints(c, "values"))
                    if (i(shop.attrValues.get(v).getAsJsonObject("group"), "id") == i(g, "id"))
                        entries.add(obj("id", v, "id_product_attribute", i(c, "id"), "id_group", i(g, "id"),
                                "name", shop.t(shop.attrValues.get(v).getAsJsonObject("value"), "name", r),
                                "is_default", i(c, "id") == attr, "quantity", i(c, "quantity"), "attributes_groups", groupRef));
            if (entries.size() > 0)
                groups.add(obj("id_group", i(g, "id"), "name", shop.t(g, "name", r), "is_color_group", b(g, "color"),
                        "attributes", entries));
        }
        return groups;
    }

    /** "Size: M, Color: White" for a combination, "" for none. */
    static String combinationName(Shop shop, Req r, JsonObject comb) {
        if (comb == null) return "";
        return ints(comb, "values").stream().map(shop.attrValues::get)
                .map(v -> shop.t(v.getAsJsonObject("group"), "name", r) + ": " + shop.t(v.getAsJsonObject("value"), "name", r))
                .collect(Collectors.joining(", "));
    }

    // ---- lists

    private List<JsonObject> newProducts() {
        return shop.products.values().stream().sorted(Comparator.comparing((JsonObject p) -> s(p, "date_add")).reversed())
                .limit(i(shop.settings, "new_products_count")).toList();
    }

    private List<JsonObject> specialOffers() {
        return shop.products.values().stream().filter(p -> shop.salePrice(p, null) < shop.fullPrice(p, null)).toList();
    }

    private <T> List<T> pageOf(Req r, List<T> items) {
        int size = i(shop.settings, "page_size"), from = (Math.max(1, r.qi("page", 1)) - 1) * size;
        return from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** One page of products in the requested order, with the sort orders, the facets and the count. */
    private JsonObject page(Req r, List<JsonObject> items, String defaultOrder, JsonArray facets) {
        List<String> values = list(shop.data, "sort_orders").stream().map(o -> s(o, "value")).toList();
        String order = values.contains(r.q("order")) ? r.q("order") : defaultOrder;
        Comparator<JsonObject> by = switch (order) {
            case "name_asc", "name_desc" -> Comparator.comparing(p -> plain(shop.t(p, "name", r)));
            case "price_asc", "price_desc" -> Comparator.comparingDouble(p -> shop.salePrice(p, shop.comb(p, shop.defaultAttr(p))));
            case "date_desc" -> Comparator.comparing((JsonObject p) -> s(p, "date_add")).reversed();
            default -> Comparator.comparingInt(p -> i(p, "position"));
        };
        if (order.endsWith("_desc") && !order.equals("date_desc")) by = by.reversed();
        List<JsonObject> sorted = items.stream().sorted(by.thenComparingInt(p -> i(p, "id"))).toList();
        JsonArray sorts = new JsonArray();
        for (JsonObject o : list(shop.data, "sort_orders"))
            sorts.add(obj("title", shop.t(o, "title", r), "value", s(o, "value"), "selected", s(o, "value").equals(order)));
        JsonObject out = obj("result", pageOf(r, sorted).stream().map(p -> product(shop, r, p, 0, false)).toList(),
                "sort_orders", sorts, "count", sorted.size());
        if (facets != null) out.add("facets", facets);
        return out;
    }

    private List<JsonObject> children(int parent) {
        return shop.categories.values().stream().filter(c -> i(c, "parent") == parent)
                .sorted(Comparator.comparingInt(c -> i(c, "position"))).toList();
    }

    private Set<Integer> subtree(int id) {
        Set<Integer> ids = new LinkedHashSet<>(List.of(id));
        for (JsonObject c : children(id)) ids.addAll(subtree(i(c, "id")));
        return ids;
    }

    private JsonObject category(Req r, JsonObject c) {
        Set<Integer> ids = subtree(i(c, "id"));
        List<JsonObject> products = shop.products.values().stream().filter(p -> ids.contains(i(p, "category")))
                .sorted(Comparator.comparingInt(p -> i(p, "position"))).toList();
        return obj("id", i(c, "id"), "id_parent", i(c, "parent"), "name", shop.t(c, "name", r), "position", i(c, "position"),
                "visible", !products.isEmpty(), "type", !products.isEmpty(), "image", shop.url(s(c, "image")),
                "products_count", products.size(),
                "products", products.stream().limit(i(shop.settings, "page_size")).map(p -> product(shop, r, p, 0, false)).toList(),
                "subcategories", children(i(c, "id")).stream().map(x -> category(r, x)).toList());
    }

    private JsonObject brand(Req r, JsonObject m) {
        return obj("id", i(m, "id"), "name", s(m, "name"), "label", s(m, "name"), "image", shop.url(s(m, "image")),
                "description", shop.t(m, "description", r),
                "products_count", shop.products.values().stream().filter(p -> i(p, "manufacturer") == i(m, "id")).count());
    }

    private JsonObject home(Req r) {
        JsonArray sections = new JsonArray();
        for (JsonObject h : list(shop.data, "home")) {
            JsonObject sec = obj("id", sections.size() + 1, "type", s(h, "type"), "title", shop.t(h, "title", r),
                    "title_visible", true, "layout", i(shop.settings, "layout_type"), "position", sections.size());
            switch (s(h, "type")) {
                case "BANNER" -> {
                    sec.addProperty("image", shop.url(s(h, "image")));
                    sec.addProperty("link_type", s(h, "link"));
                    sec.addProperty("id_link", i(h, "id_link"));
                }
                case "MANUFACTURERS" -> sec.add("brands", Shop.json(shop.manufacturers.values().stream().map(m -> brand(r, m)).toList()));
                default -> {
                    sec.addProperty("link_type", s(h, "list"));
                    sec.addProperty("id_link", i(h, "id_link"));
                    List<JsonObject> items = switch (s(h, "list")) {
                        case "new_products" -> newProducts();
                        case "special_offers" -> specialOffers();
                        default -> shop.products.values().stream().filter(p -> subtree(i(h, "id_link")).contains(i(p, "category"))).toList();
                    };
                    sec.add("products", Shop.json(items.stream().map(p -> product(shop, r, p, 0, false)).toList()));
                }
            }
            sections.add(sec);
        }
        return obj("image", shop.url(s(shop.settings, "header_image")), "sections", sections);
    }

    // ---- search and facets

    /** Lower case, accents and HTML tags dropped: what search compares. */
    static String plain(String text) {
        String s = text == null ? "" : text.replaceAll("<[^>]*>", " ");
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    private String searchText(Req r, JsonObject p) {
        return plain(String.join(" ", shop.t(p, "name", r), shop.t(p, "description_short", r), s(p, "reference"),
                s(shop.manufacturers.get(i(p, "manufacturer")), "name"), shop.t(shop.categories.get(i(p, "category")), "name", r)));
    }

    /** q is "group:value,value;group:value", groups and values in ascending order. */
    private static Map<Integer, Set<Integer>> parseFilter(String q) {
        Map<Integer, Set<Integer>> sel = new TreeMap<>();
        if (q != null) for (String group : q.split(";")) {
            String[] kv = group.split(":");
            if (kv.length == 2) for (String v : kv[1].split(","))
                if (Req.toInt(v) > 0) sel.computeIfAbsent(Req.toInt(kv[0]), k -> new TreeSet<>()).add(Req.toInt(v));
        }
        return sel;
    }

    private static String filterString(Map<Integer, Set<Integer>> sel) {
        return sel.entrySet().stream().filter(e -> !e.getValue().isEmpty())
                .map(e -> e.getKey() + ":" + e.getValue().stream().map(String::valueOf).collect(Collectors.joining(",")))
                .collect(Collectors.joining(";"));
    }

    private boolean matches(JsonObject p, Map<Integer, Set<Integer>> sel) {
        for (var e : sel.entrySet()) {
            Set<Integer> values = e.getValue();
            boolean ok = switch (e.getKey()) {
                case BRAND -> values.contains(i(p, "manufacturer"));
                case STOCK -> shop.stock(p, null) > 0;
                default -> list(p, "combinations").stream().anyMatch(c -> ints(c, "values").stream().anyMatch(values::contains));
            };
            if (!ok) return false;
        }
        return true;
    }

    /** The values found among the category's products; each value's filter_data is q with it toggled. */
    private JsonArray facets(Req r, List<JsonObject> products, Map<Integer, Set<Integer>> sel) {
        JsonObject labels = shop.data.getAsJsonObject("labels");
        Map<Integer, JsonObject> groups = new TreeMap<>();
        for (JsonObject p : products) {
            if (shop.manufacturers.containsKey(i(p, "manufacturer")))
                addValue(r, groups, sel, BRAND, shop.t(labels, "brand", r), i(p, "manufacturer"), s(shop.manufacturers.get(i(p, "manufacturer")), "name"));
            if (shop.stock(p, null) > 0) addValue(r, groups, sel, STOCK, shop.t(labels, "availability", r), 1, shop.t(labels, "in_stock", r));
            Set<Integer> seen = new TreeSet<>();
            for (JsonObject c : list(p, "combinations")) seen.addAll(ints(c, "values"));
            for (int v : seen) {
                JsonObject g = shop.attrValues.get(v).getAsJsonObject("group");
                addValue(r, groups, sel, i(g, "id"), shop.t(g, "name", r), v, shop.t(shop.attrValues.get(v).getAsJsonObject("value"), "name", r));
            }
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    private void addValue(Req r, Map<Integer, JsonObject> groups, Map<Integer, Set<Integer>> sel, int group, String groupName,
                          int value, String name) {
        JsonObject g = groups.computeIfAbsent(group, k -> obj("id", group, "name", groupName, "filters", new JsonArray()));
        for (var f : g.getAsJsonArray("filters"))
            if (i(f.getAsJsonObject(), "id") == value) {
                f.getAsJsonObject().addProperty("count", i(f.getAsJsonObject(), "count") + 1);
                return;
            }
        Map<Integer, Set<Integer>> toggled = new TreeMap<>();
        sel.forEach((k, v) -> toggled.put(k, new TreeSet<>(v)));
        Set<Integer> values = toggled.computeIfAbsent(group, k -> new TreeSet<>());
        boolean selected = !values.remove(value);
        if (selected) values.add(value);
        g.getAsJsonArray("filters").add(obj("id", value, "name", name, "count", 1, "selected", !selected,
                "filter_data", filterString(toggled)));
    }

    // ---- back-in-stock alerts

    private JsonObject stockAlert(Req r) {
        JsonObject p = found(r.str("id_product"));
        int attr = r.num("id_product_attribute");
        if (attr == 0 || shop.comb(p, attr) == null) attr = shop.defaultAttr(p);
        String who = r.customer != null ? String.valueOf(i(r.customer, "id")) : r.str("customer_email");
        if (who == null || who.isEmpty()) throw Shop.fail(400, "Please log in or give your e-mail address");
        if (shop.stock(p, shop.comb(p, attr)) > 0) throw Shop.fail(400, "This product is in stock");
        String key = i(p, "id") + ":" + attr + ":" + who;
        if (shop.stockAlerts.remove(key)) return obj("message", "You will no longer be notified about this product");
        shop.stockAlerts.add(key);
        return obj("message", "You will be notified by e-mail when this product is back in stock");
    }
}
