// Backend stand-in: the app's server can't be had; demands for a shop ("rentals", 找铺/求租;
// table rentals): the filter dictionary and list (rentals/searchs, Rentalsz), the details with
// collect and the contact within the quota (rentals/details, /user.Collection/index,
// user.foundshop/frequencys, rentals/ckan), posting and editing (user.rental/addDo, user.Edit/index,
// user.Rental/editDo), the concierge requests (user.foundshop/index; table leads) and the demands
// matched to an owner's shops (user.foundshop/rentals); the list card (module.MainDemandModel).
// Rows written for a user: {user_id, kind: "rental", shopid, time | create_time | ck_time}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

final class Rentals {

    private Rentals() {
    }

    static final String KIND = "rental";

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

    /**
     * POST rentals/searchs (search, userId, city name): search.SearchDemandModel.data = {city:
     * districts with streets, types: industries, price: [{name, price (the code sent back)}],
     * mianji: [{id, name}] (the area labels the demands carry)}.
     */
    static Reply searchs(Request r) {
        int city = Places.cityFilter(r);
        JsonObject data = new JsonObject();
        data.add("city", city > 0 ? Places.districts(r.store, city) : new JsonArray());
        data.add("types", Dicts.industries(r.store));
        data.add("price", Dicts.ranges(r.store, "price", "price", false));
        data.add("mianji", Dicts.options(r.store, "mianji"));
        return Reply.ok("获取成功", data);
    }

    /**
     * POST Rentalsz (userId, city, area, street, cateone, catetwo, price, yi, er, mianji, mjyi,
     * mjer, keyword, pages; the search tab sends only city and keyword): the city's active demands
     * matching every given filter, promoted first, as module.DemandListModel.data = {info:{list, allpage, num}, list: the promoted strip,
     * zjkimg: banners}. price is a range code (8 = yi..er), a 面议 budget (0) matches no price
     * filter; mianji is the id of an area label.
     */
    static Reply list(Request r) {
        int city = Places.cityFilter(r);
        List<JsonElement> rows = r.store.filter("rentals", row -> active(row) && Seconds.inCity(row, city)
                        && matches(r, row)).stream()
                .sorted(Store.descending("zhi", "jing", "tag", "rec_position", "create_time"))
                .map(row -> card(r, row)).collect(Collectors.toList());
        JsonArray strip = new JsonArray();
        r.store.filter("rentals", row -> active(row) && Seconds.inCity(row, city)
                        && (Store.integer(row, "zhi") == 1 || Store.integer(row, "jing") == 1))
                .stream().sorted(Store.descending("zhi", "jing", "create_time")).limit(5)
                .forEach(row -> strip.add(card(r, row)));
        return Reply.ok("获取成功", listData(Store.page(rows, r.pages()), strip, Home.banners(r.store, "rentals_list", "link")));
    }

    static JsonObject listData(JsonObject info, JsonArray strip, JsonArray banners) {
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", strip);
        data.add("zjkimg", banners);
        return data;
    }

    private static boolean matches(Request r, JsonObject row) {
        for (String f : new String[]{"area", "street", "cateone", "catetwo"}) {
            if (r.given(f) && !r.str(f).equals(Store.str(row, f))) {
                return false;
            }
        }
        if (r.given("price")) {
            double price = Store.number(row, "price");
            if (price <= 0) {
                return false;
            }
            if (r.str("price").equals("8")) {
                double er = number(r.str("er"));
                if (price < number(r.str("yi")) || (er > 0 && price > er)) {
                    return false;
                }
            } else if (!Dicts.range(r.store, "price", r.str("price"))
                    .map(b -> price >= b[0] && (b[1] <= 0 || price < b[1])).orElse(true)) {
                return false;
            }
        }
        if (r.given("mianji") && !Dicts.name(r.store, r.integer("mianji", 0)).equals(Store.str(row, "mianji"))) {
            return false;
        }
        String keyword = r.str("keyword");
        return keyword.isEmpty() || (Store.str(row, "title") + Store.str(row, "types")
                + Places.districtName(r.store, Store.integer(row, "area"))
                + Places.streetName(r.store, Store.integer(row, "street"))
                + Dicts.industryName(r.store, Store.integer(row, "cateone"))
                + Dicts.industryName(r.store, Store.integer(row, "catetwo"))).contains(keyword);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * POST rentals/details (id, userId): module.DemandDetailsModel.data = {info:{title,
     * create_time, hits, mianji, price, cateone, city_name, area_name, street_name, sc (1 =
     * collected by userId)}, recommends: other demands of the city}. Counts a hit and, for a user,
     * puts the demand first in the footprints (browse_history).
     */
    static Reply details(Request r) {
        Store s = r.store;
        Optional<JsonObject> found = s.find("rentals", r.str("id"));
        if (!found.isPresent()) {
            return Reply.fail(400, "找铺信息不存在");
        }
        JsonObject row = found.get();
        String id = Store.str(row, "id");
        String uid = r.str("userId");
        row.addProperty("hits", Store.integer(row, "hits") + 1);
        if (Users.find(s, uid).isPresent()) {
            History.visit(s, KIND, uid, id);
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", Store.str(row, "title"));
        info.addProperty("create_time", Store.date(row, "create_time"));
        info.addProperty("hits", Store.integer(row, "hits"));
        info.addProperty("mianji", Store.str(row, "mianji"));
        info.addProperty("price", Store.str(row, "price"));
        info.addProperty("cateone", Dicts.industryName(s, Store.integer(row, "cateone")));
        info.addProperty("city_name", Places.cityName(s, Store.integer(row, "city")));
        info.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
        info.addProperty("street_name", Places.streetName(s, Store.integer(row, "street")));
        info.addProperty("sc", s.count("collections", c -> History.mine(c, KIND, uid, id)));
        JsonArray recommends = new JsonArray();
        s.filter("rentals", o -> active(o) && o != row && Store.integer(o, "city") == Store.integer(row, "city"))
                .stream().sorted(Store.descending("create_time")).limit(5).forEach(o -> recommends.add(card(r, o)));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("recommends", recommends);
        return Reply.ok("获取成功", data);
    }

    /** POST /user.Collection/index (shopid, uid): collects the demand (200) or uncollects it (201). */
    static Reply collect(Request r) {
        String uid = r.str("uid");
        String id = r.str("shopid");
        if (!Users.find(r.store, uid).isPresent() || !r.store.find("rentals", id).isPresent()) {
            return Reply.fail(400, "操作失败");
        }
        return History.toggleCollect(r.store, KIND, uid, id);
    }

    /** POST user.foundshop/frequencys (shopid, uid): data = the user's demand contact views left (msglevel). */
    static Reply quota(Request r) {
        return Users.find(r.store, r.str("uid")).map(u -> Reply.ok("获取成功", Store.integer(u, "msglevel")))
                .orElse(Reply.fail(400, "请先登录"));
    }

    /**
     * POST rentals/ckan (id, userId): data = {contact, contact_phone}. A demand not yet revealed
     * to the user spends one view (msglevel - 1, msglist + 1) and writes a contact_views row;
     * none left: 400.
     */
    static Reply reveal(Request r) {
        Store s = r.store;
        Optional<JsonObject> user = Users.find(s, r.str("userId"));
        Optional<JsonObject> row = s.find("rentals", r.str("id"));
        if (!user.isPresent() || !row.isPresent()) {
            return Reply.fail(400, "获取失败");
        }
        return History.reveal(s, KIND, user.get(), row.get(), "msglevel", "msglist")
                .map(data -> Reply.ok("获取成功", data)).orElse(Reply.fail(400, "查看次数已用完"));
    }

    /**
     * POST user.rental/addDo (user_id, title, area "city,district,street", house_type "one,two",
     * price, mianji (label), shopts, contact, contact_phone): a new demand, shown at once (status 1).
     */
    static Reply post(Request r) {
        if (!Users.find(r.store, r.str("user_id")).isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.integer("user_id", 0));
        row.addProperty("status", 1);
        fill(r, row);
        for (String zero : new String[]{"jing", "zhi", "tag", "rec_position", "hits"}) {
            row.addProperty(zero, 0);
        }
        row.addProperty("create_time", Store.now());
        r.store.insert("rentals", row);
        return Reply.ok("发布成功", "");
    }

    /** The form fields of addDo and editDo into a rental row. */
    private static void fill(Request r, JsonObject row) {
        String[] area = (r.str("area") + ",,").split(",", -1);
        String[] type = (r.str("house_type") + ",").split(",", -1);
        row.addProperty("title", r.str("title"));
        row.addProperty("city", id(area[0]));
        row.addProperty("area", id(area[1]));
        row.addProperty("street", id(area[2]));
        row.addProperty("cateone", id(type[0]));
        row.addProperty("catetwo", id(type[1]));
        row.addProperty("price", r.str("price"));
        row.addProperty("mianji", r.str("mianji"));
        row.addProperty("square", r.str("mianji").replace("㎡", ""));
        row.addProperty("shopts", r.str("shopts"));
        String sub = Dicts.industryName(r.store, id(type[1]));
        row.addProperty("types", sub.isEmpty() ? Dicts.industryName(r.store, id(type[0])) : sub);
        row.addProperty("contact", r.str("contact"));
        row.addProperty("contact_phone", r.str("contact_phone"));
    }

    private static int id(String s) {
        return (int) number(s);
    }

    /**
     * POST user.Edit/index (userid, id): the user's demand as module.EditFindPaveData (area and
     * street ids as text, house_type "one,two" ids, house_types "name,name", every non-null key).
     */
    static Reply editForm(Request r) {
        Optional<JsonObject> found = own(r);
        if (!found.isPresent()) {
            return Reply.fail(400, "找铺信息不存在");
        }
        JsonObject row = found.get();
        Store s = r.store;
        JsonObject d = new JsonObject();
        for (String key : new String[]{"title", "contact", "contact_phone", "mianji", "price", "shopts", "area", "street",
                "city"}) {
            d.addProperty(key, Store.str(row, key));
        }
        d.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
        d.addProperty("street_name", Places.streetName(s, Store.integer(row, "street")));
        d.addProperty("city_name", Places.cityName(s, Store.integer(row, "city")));
        d.addProperty("house_type", Store.integer(row, "cateone") + "," + Store.integer(row, "catetwo"));
        d.addProperty("house_types", Dicts.industryName(s, Store.integer(row, "cateone")) + ","
                + Dicts.industryName(s, Store.integer(row, "catetwo")));
        for (String key : new String[]{"cateone", "catetwo", "create_time", "hits", "id", "jing", "rec_position", "status",
                "tag", "user_id", "zhi", "isfalse", "kid", "ordid", "rental_pay", "rental_type", "type", "user_type",
                "yajin"}) {
            d.addProperty(key, Store.integer(row, key));
        }
        for (String key : new String[]{"jtime", "stime", "tagtime", "ttime", "ztime", "shopnum"}) {
            d.addProperty(key, Store.str(row, key));
        }
        return Reply.ok("获取成功", d);
    }

    /** POST user.Rental/editDo (the addDo fields, userid, id): the user's demand changed. */
    static Reply edit(Request r) {
        Optional<JsonObject> found = own(r);
        if (!found.isPresent()) {
            return Reply.fail(400, "找铺信息不存在");
        }
        fill(r, found.get());
        return Reply.ok("修改成功", "");
    }

    private static Optional<JsonObject> own(Request r) {
        return r.store.find("rentals", r.str("id")).filter(o -> Store.str(o, "user_id").equals(r.str("userid")));
    }

    /**
     * POST user.foundshop/index: a concierge request kept in table leads with the fields sent
     * (types 1 帮我找铺: xm, phone, region, mianji, monthprice, state, city; types 2 帮我转铺: xm,
     * phone, mianji, monthprice, info, city).
     */
    static Reply lead(Request r) {
        JsonObject row = new JsonObject();
        r.fields().forEach(row::addProperty);
        row.addProperty("create_time", Store.now());
        r.store.insert("leads", row);
        return Reply.ok("提交成功，我们会尽快与您联系", "");
    }

    /**
     * POST user.foundshop/rentals (userId, city, pages): 专属匹配 for a shop owner, the city's
     * active demands of others that seek the industry or the district of one of the user's
     * published shops, in DemandListModel's shape.
     */
    static Reply matched(Request r) {
        String uid = r.str("userId");
        int city = Places.cityFilter(r);
        List<JsonObject> shops = r.store.filter("seconds", o -> Seconds.published(o) && Store.str(o, "user_id").equals(uid));
        List<JsonElement> rows = r.store.filter("rentals", o -> active(o) && Seconds.inCity(o, city)
                        && !Store.str(o, "user_id").equals(uid)
                        && shops.stream().anyMatch(sh -> Store.integer(sh, "onecate") == Store.integer(o, "cateone")
                        || Store.integer(sh, "area") == Store.integer(o, "area")))
                .stream().sorted(Store.descending("create_time")).map(o -> card(r, o)).collect(Collectors.toList());
        return Reply.ok("获取成功", listData(Store.page(rows, r.pages()), new JsonArray(), new JsonArray()));
    }
}
