// Backend stand-in: the app's server can't be had; publishing a shop (转铺, table seconds): the
// form dictionary (haves), a new listing (user.foundshop/addDo, under review), and the edit
// wizard's read (user.Edit/edit) and update (user.Edit/editDo). Each change writes a line to the
// listing's progress log (table progress, see MyListings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Optional;

final class Publish {

    private Publish() {
    }

    /** Form fields kept as sent (text), e.g. total_price "面议". */
    private static final String[] TEXT = {"title", "yyzcimg", "zlhtimg", "mianji", "price", "total_price", "shopts",
            "peitao", "address", "contact", "contact_phone", "img", "imgs", "video", "miao"};

    /**
     * POST haves (userId, city name): module.SelecDataBean.data = {cityid, city: the city's
     * districts and streets, types: industries, mianji, zhuangxiu, peitao (matching), tese
     * (shopts): [{id, name}]}.
     */
    static Reply forms(Request r) {
        int city = Places.cityFilter(r);
        JsonObject data = new JsonObject();
        data.addProperty("cityid", Math.max(city, 0));
        data.add("city", city > 0 ? Places.districts(r.store, city) : new JsonArray());
        data.add("types", Dicts.industries(r.store));
        data.add("mianji", Dicts.options(r.store, "mianji"));
        data.add("zhuangxiu", Dicts.options(r.store, "zhuangxiu"));
        data.add("peitao", Dicts.options(r.store, "matching"));
        data.add("tese", Dicts.options(r.store, "shopts"));
        return Reply.ok("获取成功", data);
    }

    /**
     * POST user.foundshop/addDo (user_id, the form: area "city,district,street", house_type
     * "industry,sub-industry", lx 1 rent / 2 transfer, …): a listing of the user under review
     * (status 0, no badges).
     */
    static Reply add(Request r) {
        if (!Users.find(r.store, r.str("user_id")).isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.integer("user_id", 0));
        fill(row, r);
        for (String zero : new String[]{"tag", "jing", "zhi", "rec_position", "certificate", "hits", "anxuans"}) {
            row.addProperty(zero, 0);
        }
        row.addProperty("zt", "0");
        r.store.insert("seconds", row);
        MyListings.log(r.store, "seconds", row, "发布转铺信息，等待审核");
        return Reply.ok("发布成功，等待审核", "");
    }

    /**
     * POST user.Edit/edit (userid, id): module.PostRepostData: the user's listing with every
     * field as text (lx and anxuans as ints), house_type "onecate,twocate", house_types their
     * names, city/area/street ids with their names. Not the user's: code 400.
     */
    static Reply editForm(Request r) {
        Optional<JsonObject> found = MyListings.own(r, "seconds", "userid", "id");
        if (!found.isPresent()) {
            return Reply.fail(400, "商铺不存在");
        }
        JsonObject row = found.get();
        Store s = r.store;
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            d.addProperty(e.getKey(), Store.str(row, e.getKey()));
        }
        d.addProperty("lx", Store.integer(row, "lx"));
        d.addProperty("anxuans", Store.integer(row, "anxuans"));
        d.addProperty("tag", String.valueOf(Store.integer(row, "tag")));
        d.addProperty("zt", Store.str(row, "zt").isEmpty() ? "0" : Store.str(row, "zt"));
        d.addProperty("city_name", Places.cityName(s, Store.integer(row, "city")));
        d.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
        d.addProperty("street_name", Places.streetName(s, Store.integer(row, "street")));
        d.addProperty("street", String.valueOf(Store.integer(row, "street")));
        d.addProperty("house_type", Store.integer(row, "onecate") + "," + Store.integer(row, "twocate"));
        d.addProperty("house_types", Dicts.industryName(s, Store.integer(row, "onecate")) + ","
                + Dicts.industryName(s, Store.integer(row, "twocate")));
        return Reply.ok("获取成功", d);
    }

    /** POST user.Edit/editDo (the addDo fields, id): the user's listing takes the form and goes back to review. */
    static Reply edit(Request r) {
        Optional<JsonObject> found = MyListings.own(r, "seconds", "user_id", "id");
        if (!found.isPresent()) {
            return Reply.fail(400, "商铺不存在");
        }
        fill(found.get(), r);
        MyListings.log(r.store, "seconds", found.get(), "修改转铺信息，等待审核");
        return Reply.ok("修改成功，等待审核", "");
    }

    /** The form's fields into the record: ids where the record keeps ids, the rest as text. */
    private static void fill(JsonObject row, Request r) {
        for (String f : TEXT) {
            row.addProperty(f, r.str(f));
        }
        String[] place = r.str("area").split(",");
        int city = part(place, 0);
        row.addProperty("city", city > 0 ? city : Math.max(Places.cityFilter(r), 0));
        row.addProperty("area", part(place, 1));
        row.addProperty("street", part(place, 2));
        String[] type = r.str("house_type").split(",");
        row.addProperty("onecate", part(type, 0));
        row.addProperty("twocate", part(type, 1));
        row.addProperty("lx", r.integer("lx", 0));
        row.addProperty("zhuangxiu", r.integer("zhuangxiu", 0));
        row.addProperty("status", 0);
        row.addProperty("create_time", Store.now());
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
