// Backend stand-in: the app's server can't be had; what a user viewed, collected and revealed,
// as the details screens recorded it (tables browse_history, collections, contact_views; rows
// {user_id, kind: "seconds" | "rental", shopid, time | create_time | ck_time}): footprints
// (user.sc/index, user.Rentalsc/index) and their deletion (user.Deletes/deletes, user.Deletes/index),
// favourites (user.Story/details, user.Collection/details) and revealed contacts (user.historys/index).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class History {

    private History() {
    }

    static final String SECONDS = "seconds";

    /** Whether a row of browse_history, collections or contact_views is the user's, for this listing. */
    static boolean mine(JsonObject row, String kind, String uid, String id) {
        return Store.str(row, "kind").equals(kind) && Store.str(row, "user_id").equals(uid)
                && Store.str(row, "shopid").equals(id);
    }

    /** A new row of the user's for the listing, stamped now under timeKey. */
    private static JsonObject mark(String kind, String uid, String id, String timeKey) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Integer.parseInt(uid));
        row.addProperty("kind", kind);
        row.addProperty("shopid", Integer.parseInt(id));
        row.addProperty(timeKey, Store.now());
        return row;
    }

    /** A details view: the listing goes first in the user's footprints. */
    static void visit(Store s, String kind, String uid, String id) {
        s.table("browse_history").removeIf(h -> mine(h, kind, uid, id));
        s.insert("browse_history", mark(kind, uid, id, "time"));
    }

    /** Collects the listing (200) or uncollects it (201). */
    static Reply toggleCollect(Store s, String kind, String uid, String id) {
        if (s.table("collections").removeIf(c -> mine(c, kind, uid, id))) {
            return Reply.fail(201, "取消关注");
        }
        s.insert("collections", mark(kind, uid, id, "create_time"));
        return Reply.ok("关注成功", "");
    }

    /**
     * The listing's {contact, contact_phone}. The first reveal to the user spends one of the
     * user's views (left - 1, used + 1) and writes a contact_views row; with none left, empty.
     */
    static Optional<JsonObject> reveal(Store s, String kind, JsonObject user, JsonObject listing, String left, String used) {
        String uid = Store.str(user, "id");
        String id = Store.str(listing, "id");
        if (s.count("contact_views", v -> mine(v, kind, uid, id)) == 0) {
            if (Store.integer(user, left) <= 0) {
                return Optional.empty();
            }
            user.addProperty(left, Store.integer(user, left) - 1);
            user.addProperty(used, Store.integer(user, used) + 1);
            s.insert("contact_views", mark(kind, uid, id, "ck_time"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("contact", Store.str(listing, "contact"));
        data.addProperty("contact_phone", Store.str(listing, "contact_phone"));
        return Optional.of(data);
    }

    /**
     * The user's rows of a table for one kind, newest first, each with its listing (rows whose
     * listing is gone are left out), turned into list items by item; one page {list, allpage, num}.
     */
    private static JsonObject page(Request r, String table, String uidField, String kind, String timeKey,
                                   BiFunction<JsonObject, JsonObject, JsonObject> item) {
        String uid = r.str(uidField);
        String listings = kind.equals(Rentals.KIND) ? "rentals" : "seconds";
        List<JsonElement> rows = r.store.filter(table, h -> Store.str(h, "user_id").equals(uid)
                        && Store.str(h, "kind").equals(kind)).stream()
                .sorted(Store.descending(timeKey, "id"))
                .map(h -> r.store.find(listings, Store.str(h, "shopid")).map(l -> item.apply(h, l)))
                .filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());
        return Store.page(rows, r.pages());
    }

    /** POST user.sc/index (uid, pages): the shops viewed, as module.PaveListBean.data {list: seconds cards, allpage}. */
    static Reply seconds(Request r) {
        return Reply.ok("获取成功", page(r, "browse_history", "uid", SECONDS, "time", (h, l) -> Seconds.card(r, l)));
    }

    /**
     * POST user.Rentalsc/index (uid, pages): the demands viewed, as module.RentalscData {list:
     * [{id, title, cateone, city_name, area_name, street_name, price, square (a number: the
     * label's first), time}], allpage, num}.
     */
    static Reply rentals(Request r) {
        return Reply.ok("获取成功", page(r, "browse_history", "uid", Rentals.KIND, "time", (h, l) -> {
            JsonObject o = rental(r, l);
            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(Store.str(l, "square"));
            o.addProperty("square", m.find() ? Double.parseDouble(m.group()) : 0);
            o.addProperty("time", Store.date(h, "time"));
            return o;
        }));
    }

    private static JsonObject rental(Request r, JsonObject l) {
        JsonObject o = Rentals.card(r, l);
        o.addProperty("area_name", Places.districtName(r.store, Store.integer(l, "area")));
        o.addProperty("street_name", Places.streetName(r.store, Store.integer(l, "street")));
        o.addProperty("mianji", Store.str(l, "mianji"));
        return o;
    }

    /** POST user.Deletes/deletes (userid, id: shop ids, comma-separated): those shops leave the footprints. */
    static Reply deleteSeconds(Request r) {
        return delete(r, SECONDS);
    }

    /** POST user.Deletes/index (userid, id: a demand id): that demand leaves the footprints. */
    static Reply deleteRental(Request r) {
        return delete(r, Rentals.KIND);
    }

    private static Reply delete(Request r, String kind) {
        List<String> ids = Store.ids(r.str("id"));
        boolean gone = r.store.table("browse_history").removeIf(h -> Store.str(h, "user_id").equals(r.str("userid"))
                && Store.str(h, "kind").equals(kind) && ids.contains(Store.str(h, "shopid")));
        return gone ? Reply.ok("删除成功", "") : Reply.fail(400, "删除失败");
    }

    /**
     * POST user.Story/details (uid, pages): the shops collected, as view.mine.CollctionBean.data
     * {zc:[{id, img, title, mianji, price, shoptype, onecate, isdo, city_name, area_name,
     * street_name, peitao}], allpage, num}.
     */
    static Reply collectedSeconds(Request r) {
        return Reply.ok("获取成功", zc(page(r, "collections", "uid", SECONDS, "create_time", (h, l) -> {
            JsonObject o = Seconds.card(r, l);
            o.addProperty("mianji", o.get("square").getAsString());
            o.addProperty("onecate", Dicts.industryName(r.store, Store.integer(l, "onecate")));
            return o;
        })));
    }

    /**
     * POST user.Collection/details (uid, pages): the demands collected, as
     * module.CollectionZhaoData {zc:[{id (the collection), house_id (the demand), title, cateone,
     * city_name, area_name, street_name, price, square, create_time}], allpage, num}.
     */
    static Reply collectedRentals(Request r) {
        return Reply.ok("获取成功", zc(page(r, "collections", "uid", Rentals.KIND, "create_time", (h, l) -> {
            JsonObject o = rental(r, l);
            o.addProperty("house_id", Store.integer(l, "id"));
            o.addProperty("id", Store.integer(h, "id"));
            return o;
        })));
    }

    private static JsonObject zc(JsonObject page) {
        page.add("zc", page.remove("list"));
        return page;
    }

    /**
     * POST user.historys/index (userid, type, pages): the contacts revealed, newest first; type 1
     * shops (module.HisListDataModel: seconds cards with ck_time), type 2 demands
     * (module.HisFindPaveBean: {id, title, mianji, price, cateone, city_name, ck_time}).
     */
    static Reply revealed(Request r) {
        boolean shops = r.str("type").equals("1");
        return Reply.ok("获取成功", page(r, "contact_views", "userid", shops ? SECONDS : Rentals.KIND, "ck_time",
                (h, l) -> {
                    JsonObject o = shops ? Seconds.card(r, l) : rental(r, l);
                    o.addProperty("ck_time", Store.date(h, "ck_time"));
                    return o;
                }));
    }
}
