// The shop server replacement (a stand-in for the shop's real server, which can't be had): the
// cart of the customer or guest (lines with stock checks, vouchers, addresses, carrier, totals) and
// reorder.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static shop.Shop.b;
import static shop.Shop.i;
import static shop.Shop.money;
import static shop.Shop.obj;
import static shop.Shop.s;

final class CartHandler implements ShopServer.Handler {
    private final Shop shop;

    CartHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (!r.area.equals("client_mrshop")) return null;
        if (r.is("GET", "cart")) {
            String module = r.q("payment_method");
            return cart(shop, r, shop.cart(r), shop.module(module), null);
        }
        if (r.is("POST", "cart")) return r.json().has("id_product") ? changeLine(r) : choose(r);
        if (r.is("POST", "cart/coupon/apply") || r.is("POST", "cart/coupon/remove")) return voucher(r, r.route.endsWith("apply"));
        if (r.is("GET", "allowed_carriers")) {
            Shop.Cart c = shop.cart(r);
            double products = shop.totals(c, null, r.cur).products();
            return shop.allowedCarriers(c).stream().map(k -> carrier(shop, r, k, shop.carrierPrice(k, products), r.cur)).toList();
        }
        if (r.is("POST", "reorder")) return reorder(r);
        return null;
    }

    static JsonObject carrier(Shop shop, Req r, JsonObject k, double price, JsonObject cur) {
        return obj("id_carrier", i(k, "id"), "id_reference", i(k, "id_reference"), "name", shop.t(k, "name", r),
                "delay", shop.t(k, "delay", r), "img", shop.url(s(k, "image")), "price", money(price, cur));
    }

    /** The cart as the app reads it; addresses default to the owner's first one, a carrier that no longer delivers is dropped. */
    static JsonObject cart(Shop shop, Req r, Shop.Cart c, JsonObject module, String message) {
        List<JsonObject> mine = shop.addresses.stream().filter(a -> s(a, "owner").equals(c.owner) && !b(a, "deleted")).toList();
        if (shop.address(c.owner, c.delivery) == null) c.delivery = mine.isEmpty() ? 0 : i(mine.get(0), "id");
        if (shop.address(c.owner, c.invoice) == null) c.invoice = c.delivery;
        if (!shop.allowedCarriers(c).contains(shop.carriers.get(c.carrier))) c.carrier = 0;
        Shop.Totals t = shop.totals(c, module, r.cur);
        JsonArray lines = new JsonArray();
        for (Shop.Line l : c.lines) {
            JsonObject p = shop.product(l.product), comb = shop.comb(p, l.attr);
            double unit = shop.unitPrice(p, comb, l.qty);
            int stock = shop.stock(p, comb);
            String image = comb != null && comb.has("image") ? s(comb, "image") : p.getAsJsonArray("images").get(0).getAsString();
            lines.add(obj("id", l.product, "id_product", l.product, "id_product_attribute", l.attr, "name", shop.t(p, "name", r),
                    "attributes", CatalogueHandler.combinationName(shop, r, comb),
                    "reference", comb != null ? s(comb, "reference") : s(p, "reference"), "image", shop.url(image),
                    "quantity", l.qty, "minimum_quantity", Math.max(1, i(p, "minimum_quantity")),
                    "maximum_quantity", Math.max(stock, l.qty), "available", l.qty <= stock, "is_virtual", b(p, "virtual"),
                    "unit_price", money(unit, r.cur), "price", money(unit, r.cur), "total_price", money(unit * l.qty, r.cur),
                    "full_price", money(shop.fullPrice(p, comb), r.cur)));
        }
        JsonArray rules = new JsonArray();
        for (Map.Entry<Integer, Double> e : t.rules().entrySet()) {
            JsonObject rule = shop.rules.get(e.getKey());
            rules.add(obj("id", e.getKey(), "id_cart_rule", e.getKey(), "code", s(rule, "code"), "name", shop.t(rule, "name", r),
                    "value", money(-e.getValue(), r.cur), "free_shipping", b(rule, "free_shipping")));
        }
        String problem = c.lines.isEmpty() ? "Your cart is empty"
                : c.lines.stream().anyMatch(l -> l.qty > shop.stock(shop.product(l.product), shop.comb(shop.product(l.product), l.attr)))
                ? "Some products are no longer available in the quantity you chose" : null;
        return obj("id", c.id, "id_customer", Shop.idOf(c.owner), "id_guest", shop.guestOf(c),
                "id_address_delivery", c.delivery, "id_address_invoice", c.invoice, "id_carrier", c.carrier,
                "id_currency", i(r.cur, "id"), "currency_iso", s(r.cur, "iso_code"),
                "products", lines, "cart_rules", rules, "is_virtual_cart", t.virtual(),
                "products_total", money(t.products(), r.cur), "shipping_total", money(t.shipping(), r.cur),
                "discounts_total", money(t.discounts(), r.cur), "payment_fee", money(t.fee(), r.cur), "total", money(t.total(), r.cur),
                "payment_products", Shop.convert(t.products(), r.cur), "payment_shipping", Shop.convert(t.shipping(), r.cur),
                "payment_amount", Shop.convert(t.total(), r.cur), "info_messages", t.info(),
                "payment", obj("id", "payment", "can_proceed", problem == null, "message", problem),
                "products_count", c.lines.stream().mapToInt(l -> l.qty).sum(), "message", message);
    }

    /** quantity is added to the line (a negative one takes away); 0 removes the line. */
    private JsonObject changeLine(Req r) {
        Shop.Cart c = shop.cart(r);
        JsonObject p = shop.product(r.num("id_product"));
        if (p == null) throw Shop.fail(400, "This product does not exist");
        int attr = p.has("combinations") ? (r.num("id_product_attribute") == 0 ? shop.defaultAttr(p) : r.num("id_product_attribute")) : 0;
        JsonObject comb = shop.comb(p, attr);
        if (attr != 0 && comb == null) throw Shop.fail(400, "This combination does not exist");
        int qty = r.json().has("quantity") ? r.num("quantity") : 1;
        Shop.Line line = Shop.line(c, i(p, "id"), attr);
        int next = qty == 0 ? 0 : (line == null ? 0 : line.qty) + qty;
        String message;
        if (next <= 0) {
            c.lines.remove(line);
            message = "Product removed from your cart";
        } else {
            int stock = shop.stock(p, comb), min = Math.max(1, i(p, "minimum_quantity"));
            if (next > stock) throw Shop.fail(400, stock <= 0 ? "This product is out of stock"
                    : "There are only " + stock + " units of this product in stock");
            if (next < min) throw Shop.fail(400, "The minimum purchase quantity for this product is " + min);
            if (line == null) c.lines.add(new Shop.Line(i(p, "id"), attr, next));
            else line.qty = next;
            message = qty > 0 ? "Product added to your cart" : "Cart updated";
        }
        return cart(shop, r, c, null, message);
    }

    /** Delivery address, invoice address and carrier, each only when given. */
    private JsonObject choose(Req r) {
        Shop.Cart c = shop.cart(r);
        for (String key : new String[]{"id_address_delivery", "id_address_invoice"})
            if (r.num(key) != 0) {
                if (shop.address(c.owner, r.num(key)) == null) throw Shop.fail(400, "This address does not exist");
                if (key.endsWith("delivery")) c.delivery = r.num(key);
                else c.invoice = r.num(key);
            }
        if (r.num("id_carrier") != 0) {
            if (!shop.allowedCarriers(c).contains(shop.carriers.get(r.num("id_carrier"))))
                throw Shop.fail(400, "This carrier does not deliver to your address");
            c.carrier = r.num("id_carrier");
        }
        return cart(shop, r, c, null, null);
    }

    private JsonObject voucher(Req r, boolean apply) {
        Shop.Cart c = shop.cart(r);
        String code = r.str("coupon_code");
        JsonObject rule = shop.ruleByCode(code);
        String inCart = rule == null ? null : c.rules.stream().filter(x -> x.equalsIgnoreCase(s(rule, "code"))).findFirst().orElse(null);
        if (!apply) {
            if (inCart == null) throw Shop.fail(400, "This voucher is not in your cart");
            c.rules.remove(inCart);
            return cart(shop, r, c, null, "Voucher removed");
        }
        if (rule == null) throw Shop.fail(400, "This voucher does not exist");
        if (inCart != null) throw Shop.fail(400, "This voucher is already in your cart");
        if (c.lines.isEmpty()) throw Shop.fail(400, "Add a product to your cart first");
        String problem = shop.ruleProblem(rule, c, shop.totals(c, null, r.cur).products(), r.cur);
        if (problem != null) throw Shop.fail(400, problem);
        c.rules.add(s(rule, "code"));
        return cart(shop, r, c, null, "Voucher applied");
    }

    /** Puts the lines of a past order back in the cart, as far as the stock allows. */
    private JsonObject reorder(Req r) {
        if (r.owner() == null) throw Shop.fail(401, "Please log in");
        Shop.Order order = shop.orders.stream().filter(o -> o.id == r.num("id_order") && o.owner.equals(r.owner()))
                .findFirst().orElseThrow(() -> Shop.fail(400, "This order does not exist"));
        Shop.Cart c = shop.cart(r);
        int added = 0;
        for (Shop.Line l : order.lines) {
            JsonObject p = shop.product(l.product);
            Shop.Line mine = Shop.line(c, l.product, l.attr);
            int room = shop.stock(p, shop.comb(p, l.attr)) - (mine == null ? 0 : mine.qty), qty = Math.min(l.qty, room);
            if (qty <= 0 || (mine == null && qty < i(p, "minimum_quantity"))) continue;
            if (mine == null) c.lines.add(new Shop.Line(l.product, l.attr, qty));
            else mine.qty += qty;
            added++;
        }
        if (added == 0) throw Shop.fail(400, "None of the products of this order is in stock");
        return cart(shop, r, c, null, added + " of " + order.lines.size() + " products were added to your cart");
    }
}
