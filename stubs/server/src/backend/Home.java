// Backend stand-in: the app's server can't be had; the home tab (fragment/MainFragment): the
// home page (home), "换一批" (random) and the version check (user.apk/index).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class Home {

    private Home() {
    }

    private static final Random RANDOM = new Random();

    /**
     * POST home (city name, userId): module.HomeDataBean.data. Counters: second_house / rentals
     * = all published seconds / active rentals, activity = evaluations, znnum = users,
     * dealnums = the city's seconds of the last 24 h, shopsnums / znums = the city's seconds /
     * rentals. Lists: backimg / zjkimg banners, xw notices, ms = the city's recommended or
     * featured seconds, rental = its newest rentals, zixuns = newest news, intelligent = its
     * most viewed seconds, mes = its success stories. A blank city means every city.
     */
    static Reply home(Request r) {
        Store s = r.store;
        int city = Places.cityFilter(r);
        long dayAgo = Store.now() - 86400;
        JsonObject d = new JsonObject();
        d.addProperty("second_house", s.count("seconds", Seconds::published));
        d.addProperty("rentals", s.count("rentals", Rentals::active));
        d.addProperty("activity", s.count("evaluations", e -> true));
        d.addProperty("znnum", s.count("users", u -> true));
        d.addProperty("dealnums", s.count("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)
                && Store.number(row, "create_time") >= dayAgo));
        d.addProperty("shopsnums", s.count("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)));
        d.addProperty("znums", s.count("rentals", row -> Rentals.active(row) && Seconds.inCity(row, city)));
        d.add("backimg", banners(s, "home_top", "link"));
        d.add("zjkimg", banners(s, "home_mid", "link"));
        JsonArray xw = new JsonArray();
        for (JsonObject n : s.table("notices")) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Store.str(n, "title"));
            item.addProperty("link", Store.str(n, "link"));
            xw.add(item);
        }
        d.add("xw", xw);
        JsonArray ms = new JsonArray();
        s.filter("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)
                        && (Store.integer(row, "rec_position") == 1 || Store.integer(row, "jing") == 1))
                .stream().sorted(Store.descending("rec_position", "jing", "create_time")).limit(4)
                .forEach(row -> ms.add(Seconds.card(r, row)));
        d.add("ms", ms);
        JsonArray rental = new JsonArray();
        s.filter("rentals", row -> Rentals.active(row) && Seconds.inCity(row, city))
                .stream().sorted(Store.descending("create_time")).limit(5)
                .forEach(row -> rental.add(Rentals.card(r, row)));
        d.add("rental", rental);
        JsonArray zixuns = new JsonArray();
        s.table("news").stream().sorted(Store.descending("create_time")).limit(3).forEach(n -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(n, "id"));
            item.addProperty("title", Store.str(n, "title"));
            item.addProperty("img", Store.str(n, "img"));
            item.addProperty("name", Store.str(n, "name"));
            item.addProperty("description", Store.str(n, "description"));
            item.addProperty("create_time", Store.date(n, "create_time"));
            zixuns.add(item);
        });
        d.add("zixuns", zixuns);
        JsonArray intelligent = new JsonArray();
        s.filter("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city))
                .stream().sorted(Store.descending("hits")).limit(6)
                .forEach(row -> intelligent.add(Seconds.card(r, row)));
        d.add("intelligent", intelligent);
        JsonArray mes = new JsonArray();
        s.filter("stories", st -> Seconds.inCity(st, city)).stream().sorted(Store.descending("create_time"))
                .forEach(st -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(st, "id"));
                    item.addProperty("title", Store.str(st, "title"));
                    item.addProperty("img", Store.str(st, "img"));
                    item.addProperty("hits", Store.integer(st, "hits"));
                    item.addProperty("create_time", Store.date(st, "create_time"));
                    mes.add(item);
                });
        d.add("mes", mes);
        return Reply.ok("获取成功", d);
    }

    /** POST random (city): "换一批", up to 6 of the city's published seconds in random order. */
    static Reply random(Request r) {
        int city = Places.cityFilter(r);
        List<JsonObject> rows = new ArrayList<>(r.store.filter("seconds",
                row -> Seconds.published(row) && Seconds.inCity(row, city)));
        Collections.shuffle(rows, RANDOM);
        JsonArray data = new JsonArray();
        rows.stream().limit(6).forEach(row -> data.add(Seconds.card(r, row)));
        return Reply.ok("获取成功", data);
    }

    /**
     * GET user.apk/index: the newest apk record as {status ("1" = forced), hao (versionCode),
     * telphone (change log, "\n" escaped), water_img (apk URL)}. The data file's hao is 0, so the
     * app never offers an update.
     */
    static Reply version(Request r) {
        JsonObject apk = r.store.table("apk").stream()
                .max(Comparator.comparingInt((JsonObject a) -> Store.integer(a, "id"))).orElse(new JsonObject());
        JsonObject d = new JsonObject();
        d.addProperty("status", Store.str(apk, "status").isEmpty() ? "0" : Store.str(apk, "status"));
        d.addProperty("hao", Store.integer(apk, "hao"));
        d.addProperty("telphone", Store.str(apk, "telphone"));
        d.addProperty("water_img", r.absolute(Store.str(apk, "water_img")));
        return Reply.ok("获取成功", d);
    }

    /** The banners of one page as [{img, key}] (key "link" or "name"). */
    static JsonArray banners(Store s, String page, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.filter("banners", b -> Store.str(b, "page").equals(page))) {
            JsonObject item = new JsonObject();
            item.addProperty("img", Store.str(b, "img"));
            item.addProperty(key, Store.str(b, key));
            out.add(item);
        }
        return out;
    }
}
