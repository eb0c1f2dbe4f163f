// Backend stand-in: the app's server can't be had; users (table users): the "mine" dashboard
// (user.index/index). Login, registration and the profile paths are later work and go here.
package backend;

import com.google.gson.JsonObject;

import java.util.Optional;

final class Users {

    private Users() {
    }

    static Optional<JsonObject> find(Store s, String id) {
        return s.find("users", id);
    }

    /**
     * POST user.index/index (id): module.MineModel.data = {userInfo:{headimgurl, mobile, fprice,
     * nickname, shopendtime, level ("" = no VIP), types, franchisee, franchiseename, limg
     * (absolute)}, sureNum, lookNum, msglevel, msglist (view quotas of the record),
     * collectionNum / lljl (the user's collections / browse_history rows), backimg: the "mine"
     * banners [{img, name}]}. No id or an unknown one: code 400, which the tab ignores.
     */
    static Reply mine(Request r) {
        if (r.str("id").isEmpty()) {
            return Reply.fail(400, "请先登录");
        }
        Optional<JsonObject> found = find(r.store, r.str("id"));
        if (!found.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        JsonObject u = found.get();
        String uid = Store.str(u, "id");
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.integer(u, "id"));
        info.addProperty("headimgurl", Store.str(u, "headimgurl"));
        info.addProperty("mobile", Store.str(u, "username"));
        info.addProperty("fprice", Store.str(u, "fprice").isEmpty() ? "0.00" : Store.str(u, "fprice"));
        info.addProperty("nickname", Store.str(u, "nickname"));
        info.addProperty("shopendtime", Store.str(u, "shopendtime"));
        info.addProperty("level", Store.str(u, "level"));
        info.addProperty("types", Store.str(u, "types"));
        info.addProperty("franchisee", Store.integer(u, "franchisee"));
        info.addProperty("franchiseename", Store.str(u, "franchiseename"));
        info.addProperty("limg", r.absolute(Store.str(u, "limg")));
        JsonObject d = new JsonObject();
        d.add("userInfo", info);
        for (String quota : new String[]{"sureNum", "lookNum", "msglevel", "msglist"}) {
            d.addProperty(quota, Store.integer(u, quota));
        }
        d.addProperty("collectionNum", r.store.count("collections", c -> Store.str(c, "user_id").equals(uid)));
        d.addProperty("lljl", r.store.count("browse_history", c -> Store.str(c, "user_id").equals(uid)));
        d.add("backimg", Home.banners(r.store, "mine", "name"));
        return Reply.ok("获取成功", d);
    }
}
