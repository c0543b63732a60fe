// The shop server replacement (a stand-in for the shop's real server, which can't be had): payment
// methods, starting a payment, the checks that turn a paid cart into an order (bank wire and cash on
// delivery at once; PayPal, Stripe and Satispay against what init_payment issued) and the web
// gateway's own pages, served here, that the web payment goes through.
package shop;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shop.Shop.b;
import static shop.Shop.i;
import static shop.Shop.money;
import static shop.Shop.obj;
import static shop.Shop.s;

final class CheckoutHandler implements ShopServer.Handler {
    private static final String HEX = "0123456789abcdef";
    private final Shop shop;
    /** Web gateway sessions: session → cart, and the sessions whose card was accepted. */
    private final Map<String, Shop.Cart> sessions = new HashMap<>();
    private final Set<String> authorized = new HashSet<>();

    CheckoutHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (r.area.equals("webgateway")) return gateway(r);
        if (!r.area.equals("client_mrshop") || !r.method.equals("POST") || !r.route.startsWith("cart/")) return null;
        Shop.Cart c = shop.cart(r);
        switch (r.route) {
            case "cart/payment_methods":
                if (c.lines.isEmpty()) return List.of();
                boolean virtual = shop.totals(c, null, r.cur).virtual();
                return shop.modules.values().stream().filter(m -> !(b(m, "physical_only") && virtual))
                        .map(m -> module(shop, r, m, money(shop.totals(c, m, r.cur).total(), r.cur))).toList();
            case "cart/init_payment":
                return init(r, c);
            case "cart/validate_paypal":
                if (r.str("payment_method_nonce") == null || r.str("payment_method_nonce").isEmpty() || !c.pay.containsKey("paypal"))
                    throw Shop.fail(400, "Start the PayPal payment first");
                if (r.num("sandbox") != (b(shop.module("paypal"), "sandbox") ? 1 : 0))
                    throw Shop.fail(400, "The PayPal environment does not match");
                // Any nonce passes here unless it contains "declined", and nothing is settled with
                // Braintree, where a real PayPal payment made through its SDK would be accepted or
                // refused.
                if (r.str("payment_method_nonce").contains("declined")) throw Shop.fail(400, "The payment was declined");
                return place(r, c, "paypal", r.str("note"));
            case "cart/validate_stripe":
                sameCart(r, c, "stripe_official");
                String method = r.str("payment_token");
                if (method == null || !method.startsWith("pm_")) throw Shop.fail(400, "This is not a Stripe payment method");
                // Here the words "3ds" or "threedsecure" in the payment method id decide whether
                // 3D Secure is needed, and the PaymentIntent id and client secret are made up
                // locally. With Stripe, the card and its issuer decide this, and Stripe creates
                // the PaymentIntent.
                if (method.toLowerCase().contains("3ds") || method.toLowerCase().contains("threedsecure")) {
                    String intent = "pi_" + shop.randomCode(HEX, 24);
                    c.pay.put("stripe_intent", intent);
                    return obj("requires_action", true, "payment_intent_client_secret", intent + "_secret_" + shop.randomCode(HEX, 16));
                }
                return place(r, c, "stripe_official", r.str("note"));
            case "cart/confirm_payment_stripe":
                sameCart(r, c, "stripe_official");
                if (!String.valueOf(r.str("payment_intent_id")).equals(c.pay.get("stripe_intent")))
                    throw Shop.fail(400, "Unknown payment intent");
                return place(r, c, "stripe_official", r.str("note"));
            case "cart/validate_webgateway":
                sameCart(r, c, "webgateway");
                if (!authorized.contains(c.pay.get("webgateway"))) throw Shop.fail(400, "The payment was not authorized");
                return place(r, c, "webgateway", c.pay.get("note"));
            case "cart/post_payment":
                JsonObject m = shop.module(r.str("payment_method"));
                if (m == null || !s(m, "type").equals("sdk") || !String.valueOf(r.str("transaction_id")).equals(c.pay.get(s(m, "name"))))
                    throw Shop.fail(400, "Unknown transaction");
                return place(r, c, s(m, "name"), c.pay.get("note"));
            default:
                return null;
        }
    }

    static JsonObject module(Shop shop, Req r, JsonObject m, String totalWithFee) {
        return obj("id", i(m, "id"), "name", s(m, "name"), "display_name", shop.t(m, "display_name", r),
                "description", shop.t(m, "description", r), "logo", shop.url(s(m, "logo")), "version", s(m, "version"),
                "type", s(m, "type"), "is_sandbox", b(m, "sandbox"), "total_with_fee", totalWithFee);
    }

    private void sameCart(Req r, Shop.Cart c, String module) {
        if (r.num("id_cart") != c.id) throw Shop.fail(400, "This cart is not the current one");
        if (!c.pay.containsKey(module)) throw Shop.fail(400, "Start the payment first");
    }

    private JsonObject place(Req r, Shop.Cart c, String module, String note) {
        JsonObject m = shop.module(module);
        Shop.Order o = shop.createOrder(c, m, i(m, "state"), note, System.currentTimeMillis(), false);
        o.currency = i(r.cur, "id");
        return obj("reference", o.reference, "id_order", o.id);
    }

    private Object init(Req r, Shop.Cart c) {
        JsonObject m = shop.module(r.str("payment_method"));
        Shop.Totals t = shop.totals(c, m, r.cur);
        String problem = shop.checkoutProblem(c, m, t);
        if (problem != null) throw Shop.fail(400, problem);
        JsonObject extra = r.json().has("extra") && r.json().get("extra").isJsonObject() ? r.json().getAsJsonObject("extra") : new JsonObject();
        String iso = s(r.cur, "iso_code"), name = s(m, "name");
        c.pay.put("note", r.str("note"));
        JsonObject out = obj("type", s(m, "type"), "amount", Shop.convert(t.total(), r.cur), "currency", iso, "currency_code", iso);
        switch (s(m, "type")) {
            case "paymentdelayed" -> {
                JsonObject order = place(r, c, name, r.str("note"));
                out.add("reference", order.get("reference"));
                out.addProperty("text", String.format(shop.t(m, "text", r), money(t.total(), r.cur), s(order, "reference")));
            }
            case "web" -> {
                String session = shop.randomCode(HEX, 24);
                sessions.put(session, c);
                c.pay.put(name, session);
                out.addProperty("gateway", shop.base + "webgateway/pay");
                out.addProperty("method", "POST");
                out.addProperty("web_method", "POST");
                out.addProperty("web_body", "session=" + session + "&amount=" + Shop.convert(t.total(), r.cur) + "&currency=" + iso);
                for (String end : new String[]{"success", "failure", "cancel"})
                    out.add("return_url_" + end, Shop.json(List.of(shop.base + "webgateway/return/" + end)));
                return new ShopServer.Raw(out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8",
                        "wg_session=" + session + "; Path=/");
            }
            default -> {
                String token = switch (name) {
                    // a Braintree tokenization key: ENVIRONMENT_KEY_MERCHANT
                    case "paypal" -> (b(m, "sandbox") ? "sandbox_" : "production_") + shop.randomCode(HEX, 8) + "_" + shop.randomCode(HEX, 16);
                    case "stripe_official" -> {
                        if (!extra.has("api_version")) throw Shop.fail(400, "The Stripe API version is missing");
                        long now = System.currentTimeMillis() / 1000;
                        String customer = "cus_" + c.owner + shop.randomCode(HEX, 8);
                        // This ephemeral key is built locally from random parts, with livemode
                        // always false, instead of being created through Stripe's API. Stripe's
                        // SDK could not use its secret against Stripe itself.
                        yield obj("id", "ephkey_" + shop.randomCode(HEX, 24), "object", "ephemeral_key",
                                "associated_objects", List.of(obj("id", customer, "type", "customer")), "created", now,
                                "expires", now + 3600, "livemode", false, "secret", "ek_test_" + shop.randomCode(HEX, 32)).toString();
                    }
                    default -> {
                        String phone = extra.has("phone_number") ? extra.get("phone_number").getAsString() : "";
                        if (!phone.matches("\\+?\\d{6,15}")) throw Shop.fail(400, "Please enter your mobile phone number");
                        yield "ch_" + shop.randomCode(HEX, 24);
                    }
                };
                c.pay.put(name, token);
                out.addProperty("token", token);
                out.addProperty("provider", s(m, "provider"));
                out.addProperty("is_sandbox", b(m, "sandbox"));
            }
        }
        return out;
    }

    // ---- the web gateway's pages

    private Object gateway(Req r) {
        Map<String, List<String>> form = Req.form(new String(r.body, StandardCharsets.UTF_8));
        form.putAll(r.query);
        String session = form.containsKey("session") ? form.get("session").get(0)
                : r.cookie != null && r.cookie.contains("wg_session=") ? r.cookie.replaceAll(".*wg_session=([0-9a-f]+).*", "$1") : "";
        Shop.Cart c = sessions.get(session);
        if (r.route.startsWith("return/")) {
            String end = r.part(1);
            return ShopServer.Raw.html(page("Payment " + end, "<p>You can go back to the app.</p>"), null);
        }
        if (c == null) throw Shop.fail(400, "Unknown payment session");
        String amount = money(shop.totals(c, shop.module("webgateway"), shop.currency(0)).total(), shop.currency(0));
        if (r.route.equals("pay"))
            return ShopServer.Raw.html(page("Card payment", "<p>Amount: " + amount + "</p><form method='post' action='"
                    + shop.base + "webgateway/authorize'><input type='hidden' name='session' value='" + session + "'>"
                    + "<input name='card' placeholder='Card number'><button name='action' value='pay'>Pay</button>"
                    + "<button name='action' value='cancel'>Cancel</button></form>"), "wg_session=" + session + "; Path=/");
        if (r.is("POST", "authorize")) {
            String card = form.getOrDefault("card", List.of("")).get(0).replaceAll("\\s", "");
            String end = form.getOrDefault("action", List.of("pay")).get(0).equals("cancel") ? "cancel"
                    : luhn(card) ? "success" : "failure";
            if (end.equals("success")) authorized.add(session);
            String next = shop.base + "webgateway/return/" + end + "?session=" + session;
            return ShopServer.Raw.html(page("Payment " + end, "<meta http-equiv='refresh' content='0; url=" + next + "'><a href='"
                    + next + "'>Continue</a>"), "wg_auth=" + (end.equals("success") ? session : "") + "; Path=/");
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** A card number of 13 to 19 digits whose check digit is right. */
    private static boolean luhn(String card) {
        if (!card.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int k = 0; k < card.length(); k++) {
            int digit = card.charAt(card.length() - 1 - k) - '0';
            if (k % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
