// Backend stand-in: the app's server can't be had; one shop for transfer ("seconds", 转铺) as
// anyone sees it: its details (seconds/details; a view counts a hit and, for a user, a
// browse_history row), collect and uncollect (user.Story/follow; collections), the owner's phone
// within the viewer's quota (user.foundshop/frequency, seconds/ckan; contact_views), and the
// publisher's homepage (user.homepage/index, user.shop/seconds, user.msg/rental).
// The rows written here are {user_id, kind: "seconds", shopid, time | create_time | ck_time}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

final class Shops {

    private Shops() {
    }

    private static final String KIND = "seconds";

    /**
     * POST seconds/details (id, userId): module.PaveDetailsModel.data = {info, arrt, identity,
     * recommends: up to 4 other shops of the city, most viewed first}. A shop not published
     * answers 400 (the app toasts msg).
     */
    static Reply details(Request r) {
        Store s = r.store;
        Optional<JsonObject> found = s.find("seconds", r.str("id")).filter(Seconds::published);
        if (!found.isPresent()) {
            return Reply.fail(400, "该铺源不存在或已下架");
        }
        JsonObject row = found.get();
        String id = Store.str(row, "id");
        String uid = r.str("userId");
        row.addProperty("hits", Store.integer(row, "hits") + 1);
        if (Users.find(s, uid).isPresent()) {
            History.visit(s, KIND, uid, id);
        }
        boolean vip = Users.find(s, uid).map(u -> !Store.str(u, "level").isEmpty()).orElse(false);
        JsonObject info = new JsonObject();
        info.addProperty("sc", s.count("collections", c -> History.mine(c, KIND, uid, id)));
        for (String key : new String[]{"title", "address", "isdo", "paylx", "yyzcimg", "zlhtimg", "video", "lat", "lng"}) {
            info.addProperty(key, Store.str(row, key));
        }
        info.addProperty("create_time", Store.date(row, "create_time"));
        info.addProperty("hits", Store.integer(row, "hits"));
        info.addProperty("shopnum", String.format("ZP%06d", Store.integer(row, "id")));
        for (String key : new String[]{"mianji", "price", "total_price"}) {
            info.addProperty(key, Seconds.plain(Store.number(row, key)));
        }
        info.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
        for (String key : new String[]{"louceng", "shoptype", "xzpayfs"}) {
            info.addProperty(key, Dicts.name(s, Store.integer(row, key)));
        }
        info.addProperty("license_img", Store.str(row, "yyzcimg"));
        info.add("peitao", Dicts.names(s, Store.str(row, "peitao")));
        info.add("shopts", Dicts.names(s, Store.str(row, "shopts")));
        info.addProperty("dtimg", "");
        JsonArray imgs = new JsonArray();
        Store.ids(Store.str(row, "imgs")).forEach(imgs::add);
        info.add("imgs", imgs);
        info.addProperty("videos", vip ? 1 : 0);
        info.addProperty("placeholder", "uploads/sample/video_vip.jpg");
        JsonObject arrt = new JsonObject();
        for (String key : new String[]{"mk", "js", "cg", "dqzy", "syzy"}) {
            arrt.addProperty(key, Store.str(row, key).isEmpty() ? "未完善" : Store.str(row, key));
        }
        arrt.addProperty("jy", Dicts.industryName(s, Store.integer(row, "twocate")));
        arrt.addProperty("tese", Store.str(row, "miao"));
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("arrt", arrt);
        Users.find(s, Store.str(row, "user_id")).ifPresent(u -> {
            JsonObject identity = new JsonObject();
            identity.addProperty("uid", Store.str(u, "id"));
            for (String key : new String[]{"headimgurl", "nickname", "level", "franchiseename", "username"}) {
                identity.addProperty(key, Store.str(u, key));
            }
            d.add("identity", identity);
        });
        JsonArray recommends = new JsonArray();
        s.filter("seconds", o -> Seconds.published(o) && !Store.str(o, "id").equals(id)
                        && Store.integer(o, "city") == Store.integer(row, "city"))
                .stream().sorted(Store.descending("hits")).limit(4).forEach(o -> recommends.add(Seconds.card(r, o)));
        d.add("recommends", recommends);
        return Reply.ok("获取成功", d);
    }

    /** POST user.Story/follow (shopid, uid): toggles the collect; 200 = now collected, 201 = not. */
    static Reply follow(Request r) {
        String uid = r.str("uid");
        String id = r.str("shopid");
        if (!Users.find(r.store, uid).isPresent() || !r.store.find("seconds", id).isPresent()) {
            return Reply.fail(400, "关注失败");
        }
        return History.toggleCollect(r.store, KIND, uid, id);
    }

    /** POST user.foundshop/frequency (shopid, uid): data = the user's contact views left (sureNum). */
    static Reply viewsLeft(Request r) {
        return Users.find(r.store, r.str("uid")).map(u -> Reply.ok("获取成功", Store.integer(u, "sureNum")))
                .orElse(Reply.fail(400, "用户不存在"));
    }

    /**
     * POST seconds/ckan (id, userId): data = {contact, contact_phone}. The first reveal of a shop
     * spends one view (sureNum - 1, lookNum + 1) and writes a contact_views row; none left: 400.
     */
    static Reply contact(Request r) {
        Store s = r.store;
        String uid = r.str("userId");
        String id = r.str("id");
        Optional<JsonObject> user = Users.find(s, uid);
        Optional<JsonObject> shop = s.find("seconds", id);
        if (!user.isPresent() || !shop.isPresent()) {
            return Reply.fail(400, "信息获取失败");
        }
        return History.reveal(s, KIND, user.get(), shop.get(), "sureNum", "lookNum")
                .map(data -> Reply.ok("获取成功", data)).orElse(Reply.fail(400, "今日查看次数已用完"));
    }

    /**
     * POST user.homepage/index (userid): module.HomepageData = the user's public card, fbxx / zpxx
     * = the published shops / active demands.
     */
    static Reply homepage(Request r) {
        Optional<JsonObject> found = Users.find(r.store, r.str("userid"));
        if (!found.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        JsonObject u = found.get();
        String uid = Store.str(u, "id");
        JsonObject d = new JsonObject();
        for (String key : new String[]{"autograph", "franchiseename", "headimgurl", "level", "nickname", "username"}) {
            d.addProperty(key, Store.str(u, key));
        }
        d.addProperty("id", Store.integer(u, "id"));
        d.addProperty("fbxx", r.store.count("seconds", o -> Seconds.published(o) && Store.str(o, "user_id").equals(uid)));
        d.addProperty("zpxx", r.store.count("rentals", o -> Rentals.active(o) && Store.str(o, "user_id").equals(uid)));
        return Reply.ok("获取成功", d);
    }

    /** POST user.shop/seconds (userid, type = status, pages): module.MyReleaseFindData, newest first. */
    static Reply publisherShops(Request r) {
        Store s = r.store;
        List<JsonObject> rows = byStatus(r, "seconds").stream().map(o -> {
            JsonObject c = Seconds.card(r, o);
            Optional<JsonObject> u = Users.find(s, Store.str(o, "user_id"));
            for (String key : new String[]{"nickname", "headimgurl"}) {
                c.addProperty(key, u.map(x -> Store.str(x, key)).orElse(""));
            }
            c.addProperty("address", Store.str(o, "address"));
            c.addProperty("jpush", Store.str(o, "jpush"));
            c.addProperty("create_time", Store.date(o, "create_time"));
            c.addProperty("hits", Store.integer(o, "hits"));
            for (String key : new String[]{"jtime", "ztime", "tagtime", "ttime", "anxuans"}) {
                c.addProperty(key, Store.integer(o, key));
            }
            c.addProperty("status", Store.str(o, "status"));
            c.addProperty("zt", Store.str(o, "zt").isEmpty() ? "0" : Store.str(o, "zt"));
            return c;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /** POST user.msg/rental (userid, type = status, pages): module.MyShopData, newest first. */
    static Reply publisherDemands(Request r) {
        Store s = r.store;
        List<JsonObject> rows = byStatus(r, "rentals").stream().map(o -> {
            JsonObject c = Rentals.card(r, o);
            c.addProperty("area_name", Places.districtName(s, Store.integer(o, "area")));
            c.addProperty("street_name", Places.streetName(s, Store.integer(o, "street")));
            c.addProperty("stime", Store.date(o, "create_time"));
            c.addProperty("hits", Store.integer(o, "hits"));
            for (String key : new String[]{"jtime", "ztime", "tagtime", "ttime", "anxuans"}) {
                c.addProperty(key, Store.integer(o, key));
            }
            c.addProperty("status", Store.str(o, "status"));
            c.addProperty("zt", Store.str(o, "zt").isEmpty() ? "0" : Store.str(o, "zt"));
            c.addProperty("jpush", Store.str(o, "jpush"));
            c.addProperty("types", Store.str(o, "types"));
            return c;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    private static List<JsonObject> byStatus(Request r, String table) {
        return r.store.filter(table, o -> Store.str(o, "user_id").equals(r.str("userid"))
                        && Store.str(o, "status").equals(r.str("type")))
                .stream().sorted(Store.descending("create_time")).collect(Collectors.toList());
    }
}
