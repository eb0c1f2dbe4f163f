// Backend stand-in: the app's server can't be had; demands for a shop ("rentals", 找铺/求租;
// table rentals): which ones are shown and the list card (module.MainDemandModel). The rental
// paths themselves (Rentalsz, rentals/*) are later work and go here.
package backend;

import com.google.gson.JsonObject;

final class Rentals {

    private Rentals() {
    }

    /** Shown in lists: status 1 (找铺中) or 3 (推广中). */
    static boolean active(JsonObject row) {
        int status = Store.integer(row, "status");
        return status == 1 || status == 3;
    }

    /**
     * A rental record as the list card (module.MainDemandModel): price and square as text (a
     * price starting "0.00" reads as 面议), cateone = the industry name, badges as ints.
     */
    static JsonObject card(Request r, JsonObject row) {
        Store s = r.store;
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.integer(row, "id"));
        c.addProperty("title", Store.str(row, "title"));
        c.addProperty("cateone", Dicts.industryName(s, Store.integer(row, "cateone")));
        c.addProperty("city_name", Places.cityName(s, Store.integer(row, "city")));
        c.addProperty("create_time", Store.date(row, "create_time"));
        c.addProperty("price", Store.str(row, "price"));
        c.addProperty("square", Store.str(row, "square"));
        for (String badge : new String[]{"jing", "tag", "zhi", "rec_position"}) {
            c.addProperty(badge, Store.integer(row, badge));
        }
        return c;
    }
}
