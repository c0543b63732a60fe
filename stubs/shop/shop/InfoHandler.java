// The shop server replacement (a stand-in for the shop's real server, which can't be had): shop
// information (countries and states, stores near a point with their opening hours, CMS pages).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static shop.Shop.b;
import static shop.Shop.d;
import static shop.Shop.i;
import static shop.Shop.list;
import static shop.Shop.obj;
import static shop.Shop.s;

final class InfoHandler implements ShopServer.Handler {
    private final Shop shop;

    InfoHandler(Shop shop) {
        this.shop = shop;
    }

    @Override
    public Object handle(Req r) {
        if (!r.area.equals("client_mrshop") || !r.method.equals("GET")) return null;
        switch (r.part(0)) {
            case "countries":
                return shop.countries.values().stream().map(c -> obj("id", i(c, "id"), "name", shop.t(c, "name", r),
                        "iso_code", s(c, "iso_code"), "postcode_format", s(c, "postcode_format"), "need_zip_code", b(c, "need_zip_code"),
                        "contains_states", b(c, "contains_states"), "dni_requirement", i(c, "dni_requirement"))).toList();
            case "states":
                int country = r.qi("filter[id_country]", 0);
                return shop.states.values().stream().filter(x -> country == 0 || i(x, "id_country") == country)
                        .map(x -> obj("id", i(x, "id"), "id_country", i(x, "id_country"), "name", s(x, "name"),
                                "iso_code", s(x, "iso_code"))).toList();
            case "stores":
                if (r.parts.length == 2) return store(r, list(shop.data, "stores").stream()
                        .filter(x -> i(x, "id") == Req.toInt(r.part(1))).findFirst()
                        .orElseThrow(() -> Shop.fail(404, "This store does not exist")));
                return nearStores(r);
            case "content_management_system":
                if (r.parts.length == 2) return page(r, list(shop.data, "cms").stream().filter(p -> i(p, "id") == Req.toInt(r.part(1)))
                        .findFirst().orElseThrow(() -> Shop.fail(404, "This page does not exist")));
                return list(shop.data, "cms").stream().filter(p -> !p.has("active") || b(p, "active"))
                        .sorted(Comparator.comparingInt(p -> i(p, "position"))).map(p -> page(r, p)).toList();
            default:
                return null;
        }
    }

    private JsonObject page(Req r, JsonObject p) {
        return obj("id", i(p, "id"), "position", i(p, "position"), "meta_title", shop.t(p, "title", r), "content", shop.t(p, "content", r));
    }

    /** Stores within radius (in unit, km or mi; all without a radius) of lat/lng, nearest first. */
    private List<JsonObject> nearStores(Req r) {
        double lat = parse(r.q("lat")), lng = parse(r.q("lng")), radius = r.q("radius") == null ? Double.MAX_VALUE : parse(r.q("radius"));
        double unit = "mi".equals(r.q("unit")) ? 1.609344 : 1;
        return list(shop.data, "stores").stream()
                .filter(x -> distance(lat, lng, d(x, "latitude"), d(x, "longitude")) <= radius * unit)
                .sorted(Comparator.comparingDouble(x -> distance(lat, lng, d(x, "latitude"), d(x, "longitude"))))
                .map(x -> {
                    JsonObject o = store(r, x);
                    o.addProperty("distance", Math.round(distance(lat, lng, d(x, "latitude"), d(x, "longitude")) / unit * 10) / 10.0);
                    return o;
                }).toList();
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject store(Req r, JsonObject x) {
        JsonObject labels = shop.data.getAsJsonObject("labels");
        String[] days = shop.t(labels, "weekdays", r).split(",");
        JsonArray hours = new JsonArray();
        for (int k = 0; k < 7; k++) {
            String h = x.getAsJsonArray("hours").get(k).getAsString();
            hours.add(obj("day", k + 1, "text", days[k] + ": " + (h.isEmpty() ? shop.t(labels, "closed", r) : h)));
        }
        String country = shop.t(shop.countries.get(i(x, "country")), "name", r);
        String address = String.join(", ", List.of(s(x, "address1"), s(x, "address2"), s(x, "postcode") + " " + s(x, "city"), country)
                .stream().filter(v -> !v.isBlank()).toList());
        return obj("id", i(x, "id"), "name", s(x, "name"), "address", address, "address1", s(x, "address1"),
                "address2", s(x, "address2"), "city", s(x, "city"), "postcode", s(x, "postcode"), "id_country", i(x, "country"),
                "country", country, "latitude", d(x, "latitude"), "longitude", d(x, "longitude"), "phone", s(x, "phone"),
                "email", s(x, "email"), "website", s(x, "website"), "opening_hours", hours);
    }
}
