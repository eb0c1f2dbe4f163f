// Backend stand-in: the app's server can't be had; shops offered for rent or transfer
// ("seconds", 转铺; table seconds): the filter dictionary (seconds/searchs), the filtered list
// (Secondsz) and the list card every seconds list shows (module.MainbottomModel).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

final class Seconds {

    private Seconds() {
    }

    /** Request fields that name one id each, compared with the record field of the same name. */
    private static final String[] ONE_OF = {"area", "street", "onecate", "twocate", "shoptype", "zhuangxiu",
            "xzpayfs", "isfen", "shoplx", "louceng", "chaoxiang", "cztime", "lx"};
    /** Request fields compared with comma-separated id lists of the record (any shared id matches). */
    private static final String[] ANY_OF = {"shopts", "peitao"};

    /**
     * POST seconds/searchs (search "JK", userId, city name): the filters of the seconds lists.
     * city: the districts and streets of that city; types: industries; price/zprice/mianji:
     * ranges whose value (not id) comes back as price/total_price/mianji; the rest {id, name}.
     */
    static Reply searchs(Request r) {
        Store s = r.store;
        int city = Places.cityFilter(r);
        JsonObject data = new JsonObject();
        data.add("city", city > 0 ? Places.districts(s, city) : new JsonArray());
        data.add("types", Dicts.industries(s));
        data.add("price", Dicts.ranges(s, "price", "price", false));
        data.add("zprice", Dicts.ranges(s, "zprice", "total_price", false));
        data.add("mianji", Dicts.ranges(s, "mianji", "mianji", true));
        for (String kind : new String[]{"shopts", "shoptype", "zhuangxiu", "matching", "lease_type", "isfenge",
                "shoplx", "louceng", "direction", "fscz"}) {
            data.add(kind, Dicts.options(s, kind));
        }
        return Reply.ok("获取成功", data);
    }

    /**
     * POST Secondsz: published listings of the city matching every given filter ("" and "0"
     * mean none), promoted first, 20 a page: {info:{list, allpage, num}, list: the promoted strip
     * of the city, zjkimg: the list page's banners}.
     */
    static Reply list(Request r) {
        Store s = r.store;
        int city = Places.cityFilter(r);
        List<JsonElement> rows = s.filter("seconds", row -> published(row) && inCity(row, city) && matches(r, row))
                .stream().sorted(Store.descending("zhi", "jing", "tag", "rec_position", "create_time"))
                .map(row -> card(r, row)).collect(Collectors.toList());
        JsonArray strip = new JsonArray();
        s.filter("seconds", row -> published(row) && inCity(row, city)
                        && (Store.integer(row, "zhi") == 1 || Store.integer(row, "jing") == 1))
                .stream().sorted(Store.descending("zhi", "jing", "create_time")).limit(5)
                .forEach(row -> strip.add(card(r, row)));
        JsonObject data = new JsonObject();
        data.add("info", Store.page(rows, r.pages()));
        data.add("list", strip);
        data.add("zjkimg", Home.banners(s, "seconds_list", "link"));
        return Reply.ok("获取成功", data);
    }

    static boolean published(JsonObject row) {
        return Store.integer(row, "status") == 1;
    }

    /** city as from Places.cityFilter: 0 = any city. */
    static boolean inCity(JsonObject row, int city) {
        return city == 0 || Store.integer(row, "city") == city;
    }

    static boolean matches(Request r, JsonObject row) {
        for (String f : ONE_OF) {
            if (r.given(f) && !idSet(r.str(f)).contains(Store.str(row, f))) {
                return false;
            }
        }
        for (String f : ANY_OF) {
            if (r.given(f) && idSet(r.str(f)).stream().noneMatch(Store.ids(Store.str(row, f))::contains)) {
                return false;
            }
        }
        if (r.str("price").equals("8")) {
            // the app's "自定义" rent: bounds yi..er, both included (er blank or 0: no upper bound)
            double yi = number(r.str("yi"));
            double er = number(r.str("er"));
            double price = Store.number(row, "price");
            if (price < Math.min(yi, er > 0 ? er : yi) || (er > 0 && price > Math.max(yi, er))) {
                return false;
            }
        } else if (!inRange(r, "price", "price", row)) {
            return false;
        }
        if (!inRange(r, "total_price", "zprice", row) || !inRange(r, "mianji", "mianji", row)) {
            return false;
        }
        String keyword = r.str("keyword");
        if (!keyword.isEmpty()) {
            String text = Store.str(row, "title") + Store.str(row, "address") + Store.str(row, "miao")
                    + Places.districtName(r.store, Store.integer(row, "area"))
                    + Places.streetName(r.store, Store.integer(row, "street"))
                    + Dicts.industryName(r.store, Store.integer(row, "onecate"))
                    + Dicts.industryName(r.store, Store.integer(row, "twocate"));
            return text.contains(keyword);
        }
        return true;
    }

    private static boolean inRange(Request r, String field, String kind, JsonObject row) {
        if (!r.given(field)) {
            return true;
        }
        return Dicts.range(r.store, kind, r.str(field))
                .map(b -> within(Store.number(row, field), b[0], b[1])).orElse(true);
    }

    /** min <= v < max; max 0 means no upper bound. */
    private static boolean within(double v, double min, double max) {
        return v >= min && (max <= 0 || v < max);
    }

    private static Set<String> idSet(String commaIds) {
        Set<String> set = new TreeSet<>(Store.ids(commaIds));
        set.remove("0");
        return set;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A seconds record as the list card (module.MainbottomModel): square and price as text, the
     * badges as ints (1 = on), house_type = [industry, sub-industry] names, peitao names, the
     * publisher's franchiseename ("" = 个人); cgzp only when the record has one (the app shows a
     * badge for any non-null cgzp).
     */
    static JsonObject card(Request r, JsonObject row) {
        Store s = r.store;
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.integer(row, "id"));
        c.addProperty("title", Store.str(row, "title"));
        c.addProperty("img", Store.str(row, "img"));
        c.addProperty("square", plain(Store.number(row, "mianji")));
        c.addProperty("price", plain(Store.number(row, "price")));
        c.addProperty("shoptype", Dicts.name(s, Store.integer(row, "shoptype")));
        c.addProperty("isdo", Store.str(row, "isdo"));
        c.addProperty("city_name", Places.cityName(s, Store.integer(row, "city")));
        c.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
        c.addProperty("street_name", Places.streetName(s, Store.integer(row, "street")));
        for (String badge : new String[]{"jing", "tag", "zhi", "rec_position", "certificate"}) {
            c.addProperty(badge, Store.integer(row, badge));
        }
        JsonArray houseType = new JsonArray();
        for (String key : new String[]{"onecate", "twocate"}) {
            String n = Dicts.industryName(s, Store.integer(row, key));
            if (!n.isEmpty()) {
                houseType.add(n);
            }
        }
        c.add("house_type", houseType);
        c.add("peitao", Dicts.names(s, Store.str(row, "peitao")));
        c.addProperty("franchiseename", Users.find(s, Store.str(row, "user_id"))
                .map(u -> Store.str(u, "franchiseename")).orElse(""));
        if (!Store.str(row, "cgzp").isEmpty()) {
            c.addProperty("cgzp", Store.str(row, "cgzp"));
        }
        return c;
    }

    /** 120.0 -> "120", 12.5 -> "12.5". */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
