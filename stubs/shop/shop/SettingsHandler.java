// The shop server replacement (a stand-in for the shop's real server, which can't be had): the
// shop settings the app starts from (setup) and the shop's languages.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static shop.Shop.b;
import static shop.Shop.d;
import static shop.Shop.i;
import static shop.Shop.list;
import static shop.Shop.obj;
import static shop.Shop.s;

final class SettingsHandler implements ShopServer.Handler {
    private final Shop shop;

    SettingsHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (!r.area.equals("client_mrshop")) return null;
        if (r.is("GET", "setup")) return setup(r);
        if (r.is("GET", "languages")) return languages();
        return null;
    }

    private JsonObject setup(Req r) {
        JsonObject o = shop.settings.deepCopy();
        for (String key : new String[]{"logo", "header_image"}) o.addProperty(key, shop.url(s(o, key)));
        o.add("site_page", obj("id", i(o, "site_page")));
        o.addProperty("price_suffix", shop.t(o, "price_suffix", r));
        // GDPR texts keyed by language iso code, as the app picks one for the device
        o.add("gdpr", obj("sign_up_texts", o.remove("gdpr_sign_up_text"), "edit_texts", o.remove("gdpr_edit_text"),
                "export_enabled", o.remove("gdpr_export_enabled")));
        JsonArray currencies = new JsonArray();
        for (JsonObject c : list(shop.data, "currencies"))
            currencies.add(obj("id", i(c, "id"), "code", s(c, "iso_code"), "alias", s(c, "iso_code"),
                    "iso_code", s(c, "iso_code"), "sign", s(c, "sign"), "conversion_rate", d(c, "rate"),
                    "is_default", b(c, "default")));
        o.add("currencies", currencies);
        o.add("languages", languages());
        o.addProperty("id_lang", i(r.lang, "id"));
        o.addProperty("id_currency", i(r.cur, "id"));
        return o;
    }

    private JsonArray languages() {
        JsonArray out = new JsonArray();
        for (JsonObject l : list(shop.data, "languages"))
            out.add(obj("id", i(l, "id"), "id_lang", i(l, "id"), "iso_code", s(l, "iso_code"), "code", s(l, "iso_code"),
                    "name", s(l, "name"), "is_default", b(l, "default"), "active", true));
        return out;
    }
}
