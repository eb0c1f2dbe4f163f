// Backend stand-in: the app's server can't be had; the tags of exclusive matching (专属匹配,
// user.types/index) from the option lists. What was matched is kept by the app; the results come
// from Secondsz (a seeker's tags) and user.foundshop/rentals (an owner's shops, in Rentals).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Matching {

    private Matching() {
    }

    /**
     * POST user.types/index (types): the tags, each [{id, name}], price and mianji with their
     * range code as id (what Secondsz filters on). types 2 (a seeker's shop criteria,
     * module.MatchTagBean): price, mianji, shopts, shoptype, zhuangxiu, matching, louceng, fscz;
     * types 1 (an owner's demand criteria, module.MatchFindBean): types (industries), price, mianji.
     */
    static Reply tags(Request r) {
        JsonObject data = new JsonObject();
        data.add("price", Dicts.ranges(r.store, "price", "id", false));
        data.add("mianji", Dicts.ranges(r.store, "mianji", "id", false));
        if (r.integer("types", 0) == 1) {
            JsonArray types = Dicts.industries(r.store);
            types.forEach(t -> t.getAsJsonObject().remove("child"));
            data.add("types", types);
        } else {
            for (String kind : new String[]{"shopts", "shoptype", "zhuangxiu", "matching", "louceng", "fscz"}) {
                data.add(kind, Dicts.options(r.store, kind));
            }
        }
        return Reply.ok("获取成功", data);
    }
}
