// The shop server replacement (a stand-in for the shop's real server, which can't be had): the
// customer's side (log in by e-mail or a social account, sign up, passwords, profile, addresses,
// wishlist, vouchers, orders, notifications, contact messages and the GDPR export).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static shop.Shop.b;
import static shop.Shop.i;
import static shop.Shop.list;
import static shop.Shop.money;
import static shop.Shop.obj;
import static shop.Shop.s;

/**
 * Answers the customer routes of the shop API by joining the HTTP method with the route, where a
 * two-part path whose second part is all digits becomes "part/{id}" (so "GET addresses/7" matches
 * "GET addresses/{id}"), and gives null for any other area or route so another handler can answer.
 * Every case reads and changes the Shop's in-memory collections (customers, addresses, wishlists,
 * rules, orders, notifications, messages, social tokens) directly and reports a rejected request
 * by throwing what Shop.fail returns. Lists are cut to the caller's r.owner() and paged ten at a
 * time from the "offset" query value. The GDPR export collects labelled rows, then sends them as
 * quoted CSV or as a PDF built by hand.
 */
final class CustomerHandler implements ShopServer.Handler {
    private static final int LIST_PAGE = 10;
    private static final String[] ADDRESS_FIELDS = {"alias", "firstname", "lastname", "company", "vat_number", "address1",
            "address2", "postcode", "city", "id_country", "id_state", "phone", "phone_mobile", "dni", "other"};
    private final Shop shop;

    CustomerHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (r.area.equals("gdpr") && r.is("GET", "export_profile")) return export(r);
        if (!r.area.equals("client_mrshop")) return null;
        String id = r.part(1);
        switch (r.method + " " + (r.parts.length == 2 && id.matches("\\d+") ? r.part(0) + "/{id}" : r.route)) {
            case "GET auth/login":
                JsonObject c = shop.customerByEmail(r.q("username"));
                if (c == null || !s(c, "password").equals(r.q("password")))
                    throw Shop.fail(400, "Authentication failed: wrong e-mail address or password");
                return session(c, r.guest);
            case "POST auth/social_login":
                return social(r);
            case "POST auth/signup":
                return signup(r);
            case "GET auth/reset_password":
                if (shop.customerByEmail(r.q("email")) == null) throw Shop.fail(400, "No account is registered with this e-mail address");
                return obj("message", "We sent an e-mail to " + r.q("email") + " with a link to choose a new password");
            case "POST auth/edit_password":
                c = r.needCustomer();
                if (!s(c, "password").equals(r.str("old_password"))) throw Shop.fail(400, "The current password is wrong");
                if (r.str("new_password") == null || r.str("new_password").length() < 5)
                    throw Shop.fail(400, "The new password must have at least 5 characters");
                c.addProperty("password", r.str("new_password"));
                return obj("message", "Your password has been changed");
            case "GET customers/me":
                return profile(r.needCustomer());
            case "POST customers/me":
                return updateProfile(r, r.needCustomer());
            case "GET addresses":
                return shop.addresses.stream().filter(a -> s(a, "owner").equals(r.owner()) && !b(a, "deleted"))
                        .map(a -> addressJson(a)).toList();
            case "POST addresses":
                if (r.owner() == null) throw Shop.fail(401, "Please log in");
                JsonObject fields = addressFields(r, new JsonObject());
                return addressJson(shop.addAddress(r.owner(), fields));
            case "POST addresses/{id}", "GET addresses/{id}", "DELETE addresses/{id}":
                JsonObject a = shop.address(r.owner(), Req.toInt(id));
                if (a == null) throw Shop.fail(400, "This address does not exist");
                if (r.method.equals("DELETE")) a.addProperty("deleted", true);
                else if (r.method.equals("POST")) addressFields(r, a).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
                return r.method.equals("DELETE") ? obj("message", "The address has been deleted") : addressJson(a);
            case "GET wishlist/mine":
                return wishlist(r);
            case "POST wishlist/add_product", "POST wishlist/remove_product":
                Set<Integer> list = shop.wishlists.computeIfAbsent(i(r.needCustomer(), "id"), k -> new LinkedHashSet<>());
                if (shop.product(r.num("id_product")) == null) throw Shop.fail(400, "This product does not exist");
                if (r.route.endsWith("add_product")) list.add(r.num("id_product"));
                else list.remove(r.num("id_product"));
                return wishlist(r);
            case "GET vouchers":
                int customer = r.customer == null ? 0 : i(r.customer, "id");
                return shop.rules.values().stream().filter(x -> customer != 0 && i(x, "customer") == customer
                                || b(x, "highlight") && !x.has("customer"))
                        .filter(x -> !x.has("date_to") || !LocalDate.parse(s(x, "date_to")).isBefore(LocalDate.now()))
                        .map(x -> obj("id_cart_rule", i(x, "id"), "code", s(x, "code"), "name", shop.t(x, "name", r),
                                "value", x.has("percent") ? s(x, "percent") + "%" : x.has("amount") ? money(Shop.d(x, "amount"), r.cur) : "",
                                "free_shipping", b(x, "free_shipping"), "minimum_amount", money(Shop.d(x, "minimum"), r.cur),
                                "date_to", s(x, "date_to"))).toList();
            case "GET orders":
                if (r.owner() == null) throw Shop.fail(401, "Please log in");
                return shop.orders.stream().filter(o -> o.owner.equals(r.owner())).sorted(Comparator.comparingLong(o -> -o.date))
                        .skip(Math.max(0, r.qi("offset", 0))).limit(LIST_PAGE).map(o -> order(r, o)).toList();
            case "GET orders/{id}", "DELETE orders/{id}":
                return order(r, shop.orders.stream().filter(o -> o.id == Req.toInt(id) && o.owner.equals(r.owner())).findFirst()
                        .orElseThrow(() -> Shop.fail(404, "This order does not exist")));
            case "GET notifications":
                return shop.notifications.stream().filter(n -> !n.has("owner") || s(n, "owner").equals(r.owner()))
                        .sorted(Comparator.comparingLong(n -> -n.get("date").getAsLong()))
                        .skip(Math.max(0, r.qi("offset", 0))).limit(LIST_PAGE).map(n -> notification(r, n)).toList();
            case "GET contacts":
                return contacts(r);
            case "POST contacts":
                return sendMessage(r);
            default:
                return null;
        }
    }

    // ---- log in and sign up

    private JsonObject session(JsonObject c, int guest) {
        String token = shop.login(c, guest);
        String name = s(c, "firstname") + " " + s(c, "lastname");
        return obj("id", s(c, "id"), "token", token, "group", obj("id", i(c, "group")), "user", obj("id", i(c, "id"), "email", s(c, "email")),
                "full_name", name, "email", s(c, "email"), "firstname", s(c, "firstname"), "lastname", s(c, "lastname"),
                "id_guest", i(c, "id_guest"));
    }

    /** A known social identity logs its linked customer in; one with no account gets its details to sign up with. */
    private JsonObject social(Req r) {
        JsonObject token = r.json().has("token") && r.json().get("token").isJsonObject() ? r.json().getAsJsonObject("token") : new JsonObject();
        String value = token.has("access_token") ? s(token, "access_token") : s(token, "code");
        if (token.has("expires_at") && token.get("expires_at").getAsLong() < System.currentTimeMillis())
            throw Shop.fail(401, "The social login has expired");
        JsonObject who = shop.socialTokens.get(value);
        if (who == null) who = list(shop.data, "social_accounts").stream()
                .filter(x -> s(x, "provider").equals(r.str("provider")) && s(x, "token").equals(value)).findFirst().orElse(null);
        if (who == null || !s(who, "provider").equals(r.str("provider"))) throw Shop.fail(401, "The social login could not be verified");
        String identifier = s(who, "identifier"), provider = s(who, "provider");
        for (JsonObject c : shop.customers)
            for (JsonObject link : list(c, "social"))
                if (s(link, "provider").equals(provider) && s(link, "identifier").equals(identifier)) return session(c, r.guest);
        JsonObject out = obj("customer", obj("identifier", identifier, "firstName", s(who, "firstname"), "lastName", s(who, "lastname"),
                "gender", s(who, "gender"), "email", s(who, "email")));
        if (provider.equals("Google")) {
            String access = "ya29." + shop.randomCode("0123456789abcdef", 32);
            shop.socialTokens.put(access, who);
            out.addProperty("access_token", access);
        }
        return out;
    }

    private JsonObject signup(Req r) {
        String email = r.str("email"), password = r.str("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) throw Shop.fail(400, "The e-mail address is not valid");
        if (shop.customerByEmail(email) != null) throw Shop.fail(400, "An account with this e-mail address already exists");
        if (password == null || password.length() < 5) throw Shop.fail(400, "The password must have at least 5 characters");
        if (blank(r.str("firstname")) || blank(r.str("lastname"))) throw Shop.fail(400, "Please enter your first and last name");
        int id = shop.nextId("customers");
        JsonObject c = obj("id", id, "email", email, "password", password, "firstname", r.str("firstname"),
                "lastname", r.str("lastname"), "gender", r.num("gender"), "newsletter", r.num("newsletter") == 1,
                "newsletter_offers", r.num("newsletter_offers") == 1, "group", i(shop.settings, "default_group"),
                "social", new JsonArray());
        if (!blank(r.str("provider")) && !blank(r.str("identifier")))
            c.getAsJsonArray("social").add(obj("provider", r.str("provider"), "identifier", r.str("identifier")));
        shop.customers.add(c);
        if (b(shop.settings, "customer_verification"))
            return obj("id", id, "needs_verification", true, "message", "Please confirm your e-mail address with the link we sent you");
        return obj("id", id, "email", email);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    // ---- profile and addresses

    private JsonObject profile(JsonObject c) {
        return obj("id", i(c, "id"), "email", s(c, "email"), "firstname", s(c, "firstname"), "lastname", s(c, "lastname"),
                "first_name", s(c, "firstname"), "last_name", s(c, "lastname"), "gender", i(c, "gender"),
                "newsletter", b(c, "newsletter"), "newsletter_offers", b(c, "newsletter_offers"),
                "first_opt_in", b(c, "newsletter"), "second_opt_in", b(c, "newsletter_offers"), "group", obj("id", i(c, "group")));
    }

    private JsonObject updateProfile(Req r, JsonObject c) {
        String email = r.str("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) throw Shop.fail(400, "The e-mail address is not valid");
        JsonObject other = shop.customerByEmail(email);
        if (other != null && other != c) throw Shop.fail(400, "An account with this e-mail address already exists");
        if (blank(r.str("firstname")) || blank(r.str("lastname"))) throw Shop.fail(400, "Please enter your first and last name");
        c.addProperty("email", email);
        c.addProperty("firstname", r.str("firstname"));
        c.addProperty("lastname", r.str("lastname"));
        c.addProperty("gender", r.num("gender"));
        c.addProperty("newsletter", Boolean.parseBoolean(r.str("newsletter")) || "1".equals(r.str("newsletter")));
        c.addProperty("newsletter_offers", Boolean.parseBoolean(r.str("newsletter_offers")) || "1".equals(r.str("newsletter_offers")));
        return profile(c);
    }

    private static JsonObject addressJson(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("owner");
        return out;
    }

    /** The address fields of the body, checked against the country's rules (postcode format, state, DNI). */
    private JsonObject addressFields(Req r, JsonObject current) {
        JsonObject a = current.deepCopy();
        for (String f : ADDRESS_FIELDS)
            if (r.json().has(f) && !r.json().get(f).isJsonNull()) a.addProperty(f, r.str(f));
        a.addProperty("id_country", i(a, "id_country"));
        a.addProperty("id_state", i(a, "id_state"));
        if (blank(s(a, "alias"))) a.addProperty("alias", "My address");
        for (String f : new String[]{"firstname", "lastname", "address1", "city"})
            if (blank(s(a, f))) throw Shop.fail(400, "The field " + f + " is required");
        if (s(a, "firstname").matches(".*\\d.*") || s(a, "lastname").matches(".*\\d.*")) throw Shop.fail(400, "A name can't contain digits");
        JsonObject country = shop.countries.get(i(a, "id_country"));
        if (country == null) throw Shop.fail(400, "Please choose a country");
        String format = s(country, "postcode_format");
        if (b(country, "need_zip_code") && blank(s(a, "postcode"))) throw Shop.fail(400, "The postcode is required");
        if (!blank(s(a, "postcode")) && !format.isEmpty() && !s(a, "postcode").toUpperCase().matches(postcodePattern(format, s(country, "iso_code"))))
            throw Shop.fail(400, "The postcode is not valid; it must look like " + format.replace("C", s(country, "iso_code")));
        JsonObject state = shop.states.get(i(a, "id_state"));
        if (b(country, "contains_states") && (state == null || i(state, "id_country") != i(country, "id")))
            throw Shop.fail(400, "Please choose a state");
        if (!b(country, "contains_states")) a.addProperty("id_state", 0);
        if (i(country, "dni_requirement") == 1 && (blank(s(a, "dni")) || s(a, "dni").length() > 16))
            throw Shop.fail(400, "The identification number (DNI) is required");
        return a;
    }

    /** N a digit, L a letter, C the country's ISO code; spaces and dashes as written. */
    private static String postcodePattern(String format, String iso) {
        StringBuilder re = new StringBuilder();
        for (char ch : format.toCharArray())
            re.append(ch == 'N' ? "[0-9]" : ch == 'L' ? "[A-Z]" : ch == 'C' ? iso : java.util.regex.Pattern.quote(String.valueOf(ch)));
        return re.toString();
    }

    private JsonObject wishlist(Req r) {
        Set<Integer> ids = shop.wishlists.getOrDefault(i(r.needCustomer(), "id"), Set.of());
        return obj("id", i(r.customer, "id"), "products",
                ids.stream().map(id -> CatalogueHandler.product(shop, r, shop.product(id), 0, false)).toList());
    }

    // ---- orders and messages

    private JsonObject order(Req r, Shop.Order o) {
        JsonObject cur = shop.currency(o.currency), state = shop.orderStates.get(o.state), m = shop.module(o.module);
        JsonArray details = new JsonArray();
        for (int k = 0; k < o.lines.size(); k++) {
            Shop.Line l = o.lines.get(k);
            JsonObject p = shop.product(l.product), comb = shop.comb(p, l.attr);
            String options = CatalogueHandler.combinationName(shop, r, comb);
            details.add(obj("id", k + 1, "product_id", l.product, "id_product_attribute", l.attr,
                    "name", shop.t(p, "name", r) + (options.isEmpty() ? "" : " - " + options), "quantity", l.qty,
                    "unit_price", money(o.unitPrices.get(k), cur), "total_price", money(o.unitPrices.get(k) * l.qty, cur),
                    "reference", comb != null ? s(comb, "reference") : s(p, "reference"), "product_download_url", null));
        }
        JsonArray rules = new JsonArray();
        o.totals.rules().forEach((id, value) -> rules.add(obj("id", id, "id_cart_rule", id, "code", s(shop.rules.get(id), "code"),
                "name", shop.t(shop.rules.get(id), "name", r), "value", money(-value, cur))));
        JsonObject k = shop.carriers.get(o.carrier);
        Shop.Totals t = o.totals;
        return obj("id", o.id, "reference", o.reference, "id_cart", o.cart, "module", o.module, "payment", shop.t(m, "display_name", r),
                "date_add", o.date, "id_order_state", o.state, "current_state", shop.t(state, "name", r),
                "current_state_color", s(state, "color"), "paid", b(state, "paid"), "shipped", b(state, "shipped"),
                "delivery", !o.virtual, "delivery_date", "", "is_virtual_order", o.virtual, "show_order_status", true,
                "total_paid", money(t.total(), cur), "total_paid_real", money(b(state, "paid") ? t.total() : 0, cur),
                "total_products", money(t.products(), cur), "total_shipping", money(t.shipping(), cur),
                "total_discounts", money(t.discounts(), cur), "payment_fee", money(t.fee(), cur), "currency_iso", s(cur, "iso_code"),
                "tracking_code", o.tracking, "tracking_url", "", "address_invoice", o.invoice, "address_delivery", o.delivery,
                "cart_rules", rules, "details", details, "payment_method", CheckoutHandler.module(shop, r, m, money(t.total(), cur)),
                "carrier", k == null ? null : CartHandler.carrier(shop, r, k, t.shipping(), cur), "note", o.note);
    }

    private JsonObject notification(Req r, JsonObject n) {
        return obj("id", i(n, "id"), "type", s(n, "type"), "title", shop.t(n, "title", r), "date", n.get("date").getAsLong(),
                "id_product", i(n, "id_product"), "category_brand", s(n, "category_brand"), "id_category", i(n, "id_category"),
                "id_cms", i(n, "id_cms"), "id_manufacturer", i(n, "id_manufacturer"), "id_order", i(n, "id_order"));
    }

    private JsonObject contacts(Req r) {
        return obj("contacts", list(shop.data, "contacts").stream().map(c -> obj("id", i(c, "id"), "id_contact", i(c, "id"),
                        "name", shop.t(c, "name", r), "description", shop.t(c, "description", r))).toList(),
                "email", r.customer == null ? "" : s(r.customer, "email"),
                "orders", shop.orders.stream().filter(o -> o.owner.equals(r.owner())).map(o -> obj("id", o.id, "reference", o.reference)).toList(),
                "requests", shop.messages.stream().filter(m -> s(m, "owner").equals(r.owner())).map(m -> obj("id", i(m, "id"),
                        "id_contact", i(m, "id_contact"), "id_order", i(m, "id_order"), "status", "open",
                        "messages", List.of(obj("id", i(m, "id"), "message", s(m, "message"), "file", s(m, "file"),
                                "date", m.get("date").getAsLong(), "from_customer", true)))).toList());
    }

    private JsonObject sendMessage(Req r) {
        Map<String, String> f = r.multipart();
        int contact = Req.toInt(f.getOrDefault("id_contact", "0")), order = Req.toInt(f.getOrDefault("id_order", "0"));
        if (!f.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) throw Shop.fail(400, "The e-mail address is not valid");
        if (blank(f.get("message"))) throw Shop.fail(400, "Please write a message");
        if (!"true".equals(f.get("agree"))) throw Shop.fail(400, "Please accept the privacy policy");
        if (list(shop.data, "contacts").stream().noneMatch(c -> i(c, "id") == contact)) throw Shop.fail(400, "Please choose who to write to");
        if (order > 0 && shop.orders.stream().noneMatch(o -> o.id == order && o.owner.equals(r.owner())))
            throw Shop.fail(400, "This order does not exist");
        shop.messages.add(obj("id", shop.nextId("messages"), "owner", String.valueOf(r.owner()), "id_contact", contact, "id_order", order,
                "email", f.get("email"), "message", f.get("message"), "file", f.getOrDefault("file", ""), "date", System.currentTimeMillis()));
        return obj("message", "Your message has been sent to our team");
    }

    // ---- GDPR export

    private ShopServer.Raw export(Req r) {
        JsonObject c = r.customer;
        if (c == null) throw Shop.fail(401, "Please log in");
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("Personal data"));
        for (String f : new String[]{"id", "gender", "firstname", "lastname", "email", "newsletter", "newsletter_offers"})
            rows.add(List.of(f, s(c, f)));
        rows.add(List.of("Addresses"));
        for (JsonObject a : shop.addresses)
            if (s(a, "owner").equals("c" + i(c, "id")) && !b(a, "deleted"))
                rows.add(List.of(s(a, "alias"), s(a, "address1"), s(a, "postcode"), s(a, "city"), s(shop.countries.get(i(a, "id_country")), "iso_code")));
        rows.add(List.of("Orders"));
        for (Shop.Order o : shop.orders)
            if (o.owner.equals("c" + i(c, "id")))
                rows.add(List.of(o.reference, Instant.ofEpochMilli(o.date).toString(), money(o.totals.total(), shop.currency(o.currency)),
                        shop.t(shop.orderStates.get(o.state), "name", r)));
        rows.add(List.of("Wishlist"));
        for (int id : shop.wishlists.getOrDefault(i(c, "id"), Set.of())) rows.add(List.of(shop.t(shop.product(id), "name", r)));
        if ("pdf".equals(r.q("output")))
            return new ShopServer.Raw(pdf(rows.stream().map(row -> String.join("  ", row)).toList()), "application/pdf", null);
        String csv = rows.stream().map(row -> row.stream().map(v -> "\"" + v.replace("\"", "\"\"") + "\"").collect(Collectors.joining(",")))
                .collect(Collectors.joining("\r\n", "", "\r\n"));
        return new ShopServer.Raw(csv.getBytes(StandardCharsets.UTF_8), "text/csv; charset=UTF-8", null);
    }

    /** A plain PDF: the lines in Helvetica, 50 to a page. */
    static byte[] pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        int pages = Math.max(1, (lines.size() + 49) / 50);
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 15 TL\n");
            for (String line : lines.subList(p * 50, Math.min(lines.size(), p * 50 + 50)))
                text.append('(').append(line.replace("€", "EUR").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.size());
            out.writeBytes(((k + 1) + " 0 obj\n" + objects.get(k) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
