// Backend stand-in: the app's server can't be had; what the promotion, VIP and course screens
// offer: VIP plans (table vip_plans), promotion packages of seconds and rentals (promos: type 0
// 安选, 1 精选, 2 置顶; seo_keys = days, seo_title = price), conversions of a held 安选
// (conversions), courses (courses), and one of my listings as the promotion screens show it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Optional;
import java.util.stream.Collectors;

final class Promotion {

    private Promotion() {
    }

    /** The package of a listing table (seconds / rentals) with that type, by id unless id is "". */
    static Optional<JsonObject> pack(Store s, String target, int type, String id) {
        return s.first("promos", p -> Store.str(p, "target").equals(target) && Store.integer(p, "type") == type
                && (id.isEmpty() || Store.str(p, "id").equals(id)));
    }

    /** "安选90天", "精选7天", "置顶30天". */
    static String label(JsonObject p) {
        return new String[]{"安选", "精选", "置顶"}[Store.integer(p, "type")] + Store.str(p, "seo_keys") + "天";
    }

    /** {id, name, seo_keys, seo_title, zt = type} of each package (module.JzZpData, VipShopBean). */
    private static Reply packages(Request r, String target) {
        JsonArray data = new JsonArray();
        int type = r.integer("type", -1);
        for (JsonObject p : r.store.filter("promos", p -> Store.str(p, "target").equals(target) && Store.integer(p, "type") == type)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(p, "id"));
            item.addProperty("name", label(p));
            item.addProperty("seo_keys", Store.str(p, "seo_keys"));
            item.addProperty("seo_title", Store.str(p, "seo_title"));
            item.addProperty("zt", type);
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /** POST user.jz/index (type 1 精选 / 2 置顶): the packages for seconds. */
    static Reply shopPackages(Request r) {
        return packages(r, "seconds");
    }

    /** POST user.jz/zp (type): the packages for rentals. */
    static Reply demandPackages(Request r) {
        return packages(r, "rentals");
    }

    /**
     * POST user.pay/index (userid, viplx 1 转铺 / 2 求铺): module.VipDataModel.data =
     * {userinfo:{headimgurl (absolute), nickname, shopendtime, level, yprice (balance)}, list:[plans]}.
     */
    static Reply vipPlans(Request r) {
        Optional<JsonObject> found = Users.find(r.store, r.str("userid"));
        if (!found.isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        JsonObject u = found.get();
        JsonObject info = new JsonObject();
        info.addProperty("headimgurl", r.absolute(Store.str(u, "headimgurl")));
        for (String k : new String[]{"nickname", "shopendtime", "level"}) {
            info.addProperty(k, Store.str(u, k));
        }
        info.addProperty("yprice", Store.str(u, "fprice"));
        JsonArray list = new JsonArray();
        for (JsonObject p : r.store.filter("vip_plans", p -> Store.str(p, "viplx").equals(r.str("viplx")))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(p, "id"));
            for (String k : new String[]{"name", "prices", "longtime", "cknums"}) {
                item.addProperty(k, Store.str(p, k));
            }
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("userinfo", info);
        d.add("list", list);
        return Reply.ok("获取成功", d);
    }

    // ---- conversions of a held 安选 ----------------------------------------------------------

    private static Reply conversions(Request r, String target) {
        JsonArray data = new JsonArray();
        for (JsonObject c : r.store.filter("conversions", c -> Store.str(c, "target").equals(target))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(c, "id"));
            item.addProperty("name", Store.str(c, "name"));
            item.addProperty("seo_keys", Store.str(c, "seo_keys"));
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /** GET user.Conversion/index: the conversions for seconds, [{id, name, seo_keys}]. */
    static Reply shopConversions(Request r) {
        return conversions(r, "seconds");
    }

    /** GET user.Conversion/conversion: the conversions for rentals. */
    static Reply demandConversions(Request r) {
        return conversions(r, "rentals");
    }

    /**
     * POST user.Conversion/zzhuan (seconds) and zhuanz (rentals) (id, userid, pid): the user's
     * listing gives up its 安选 (anxuans = 1, the service ended) for the conversion's 精选 or 置顶
     * days. Only a listing holding an unused 安选 (tag 1, anxuans 0, zt "0") converts.
     */
    static Reply convert(Request r) {
        String table = r.path.endsWith("zzhuan") ? "seconds" : "rentals";
        Optional<JsonObject> listing = r.store.find(table, r.str("id"))
                .filter(l -> Store.str(l, "user_id").equals(r.str("userid")));
        Optional<JsonObject> c = r.store.find("conversions", r.str("pid")).filter(x -> Store.str(x, "target").equals(table));
        if (!listing.isPresent() || !c.isPresent()) {
            return Reply.fail(400, "未找到该信息");
        }
        JsonObject l = listing.get();
        if (Store.integer(l, "tag") != 1 || Store.integer(l, "anxuans") != 0 || !zt(l).equals("0")) {
            return Reply.fail(400, "没有可转换的安选服务");
        }
        String flag = Store.integer(c.get(), "type") == 1 ? "jing" : "zhi";
        String days = flag.charAt(0) + "time";
        l.addProperty("anxuans", 1);
        l.addProperty(flag, 1);
        l.addProperty(days, Store.integer(l, days) + Store.integer(c.get(), "seo_keys"));
        return Reply.ok("转换成功", "");
    }

    private static String zt(JsonObject l) {
        return Store.str(l, "zt").isEmpty() ? "0" : Store.str(l, "zt");
    }

    // ---- one listing as the promotion screens show it -----------------------------------------

    /** The promotion state of a listing: days left and the 安选 fields. */
    private static void state(JsonObject row, JsonObject out) {
        for (String k : new String[]{"id", "hits", "jing", "zhi", "tag", "jtime", "ztime", "tagtime", "ttime", "anxuans"}) {
            out.addProperty(k, Store.integer(row, k));
        }
        out.addProperty("title", Store.str(row, "title"));
        out.addProperty("zt", zt(row));
        out.addProperty("status", Store.str(row, "status"));
        out.addProperty("create_time", Store.date(row, "create_time"));
        out.addProperty("jpush", "");
    }

    /** A seconds record as module.MyReleaseFindList. */
    static JsonObject shop(Request r, JsonObject row) {
        JsonObject c = Seconds.card(r, row);
        state(row, c);
        c.addProperty("address", Store.str(row, "address"));
        Optional<JsonObject> u = Users.find(r.store, Store.str(row, "user_id"));
        c.addProperty("nickname", u.map(x -> Store.str(x, "nickname")).orElse(""));
        c.addProperty("headimgurl", u.map(x -> Store.str(x, "headimgurl")).orElse(""));
        return c;
    }

    /** POST user.shoplist/index (id): data = the seconds record as module.MyReleaseFindList. */
    static Reply shopListing(Request r) {
        return r.store.find("seconds", r.str("id")).map(row -> Reply.ok("获取成功", shop(r, row)))
                .orElse(Reply.fail(400, "未找到该商铺"));
    }

    /** POST user.shoplist/rental (id): data = the rental record as module.MyShopList. */
    static Reply demandListing(Request r) {
        Optional<JsonObject> found = r.store.find("rentals", r.str("id"));
        if (!found.isPresent()) {
            return Reply.fail(400, "未找到该找铺信息");
        }
        JsonObject row = found.get();
        JsonObject c = Rentals.card(r, row);
        state(row, c);
        c.addProperty("stime", Store.date(row, "create_time"));
        c.addProperty("area_name", Places.districtName(r.store, Store.integer(row, "area")));
        c.addProperty("street_name", Places.streetName(r.store, Store.integer(row, "street")));
        c.addProperty("types", Store.str(row, "types"));
        return Reply.ok("获取成功", c);
    }

    // ---- courses ---------------------------------------------------------------------------

    /** {id, img, imgs, title, price (the original price), mprice (the price paid)}. */
    static JsonObject course(JsonObject c) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.integer(c, "id"));
        for (String k : new String[]{"img", "title", "price", "mprice"}) {
            item.addProperty(k, Store.str(c, k));
        }
        return item;
    }

    /** POST user.Course/index (pages): module.CourseBean.data {allpage, list, num}. */
    static Reply courses(Request r) {
        return Reply.ok("获取成功", Store.page(r.store.table("courses").stream().map(Promotion::course)
                .collect(Collectors.toList()), r.pages()));
    }

    /** POST user.Course/details (userid, id): data.info {id, imgs, mprice, price, title, zts = 1 when bought}. */
    static Reply courseDetails(Request r) {
        Optional<JsonObject> c = r.store.find("courses", r.str("id"));
        if (!c.isPresent()) {
            return Reply.fail(400, "课程不存在");
        }
        JsonObject info = course(c.get());
        info.addProperty("imgs", Store.str(c.get(), "img"));
        info.addProperty("zts", r.store.count("orders", o -> Store.str(o, "kind").equals("course")
                && Store.str(o, "item").equals(r.str("id")) && Store.str(o, "user_id").equals(r.str("userid"))
                && Store.integer(o, "status") == 1) > 0 ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("info", info);
        return Reply.ok("获取成功", d);
    }
}
