// Backend stand-in: the app's server can't be had; users (table users): the "mine" dashboard
// (user.index/index); SMS codes, login (password, code, WeChat openid), registration, onboarding
// (wsmsg 1 type, 2 intention, 3 complete), password reset and change, changing the bound phone;
// the profile, identity verification and avatar.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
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

    // ---- SMS codes and login ------------------------------------------------------------------

    private static final SecureRandom RANDOM = new SecureRandom();

    static Optional<JsonObject> byPhone(Store s, String phone) {
        return s.first("users", u -> Store.str(u, "username").equals(phone));
    }

    /**
     * POST user.login/ajaxCode (username, types: 1 register, 2 code login / WeChat binding, 3 reset
     * password, 6 the bound phone, 7 a new phone): a random 6-digit code, kept for 10 minutes and
     * printed to the log (no SMS can be sent). 1 and 7 want a phone not yet used, 3 and 6 a user's.
     */
    static Reply sendCode(Request r) {
        String phone = r.str("username");
        int types = r.integer("types", 0);
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail(400, "手机号格式不正确");
        }
        boolean known = byPhone(r.store, phone).isPresent();
        if (known && (types == 1 || types == 7)) {
            return Reply.fail(400, "该手机号已注册");
        }
        if (!known && (types == 3 || types == 6)) {
            return Reply.fail(400, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("expires", Store.now() + 600);
        r.store.smsCodes.put(phone + "/" + types, c);
        Server.log("SMS code for " + phone + " (types " + types + "): " + code);
        return Reply.ok("验证码已发送", "");
    }

    /** True when code is the unexpired code sent to phone for types; a right code is used up. */
    static boolean takeCode(Store s, String phone, int types, String code) {
        JsonObject c = s.smsCodes.get(phone + "/" + types);
        if (c == null || code.isEmpty() || !Store.str(c, "code").equals(code) || Store.number(c, "expires") < Store.now()) {
            return false;
        }
        s.smsCodes.remove(phone + "/" + types);
        return true;
    }

    /** module.LoginModel: data = {id (text), wsmsg: {status}}. */
    private static Reply loggedIn(JsonObject u, String msg) {
        JsonObject wsmsg = new JsonObject();
        wsmsg.addProperty("status", Store.integer(u, "wsmsg"));
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(u, "id"));
        d.add("wsmsg", wsmsg);
        return Reply.ok(msg, d);
    }

    /** A new user at onboarding step 1 (wsmsg 1). */
    private static JsonObject newUser(Store s, String phone, String password, String nickname, String headimgurl) {
        JsonObject u = new JsonObject();
        u.addProperty("username", phone);
        u.addProperty("password", password);
        u.addProperty("nickname", nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        u.addProperty("headimgurl", headimgurl);
        u.addProperty("level", "");
        u.addProperty("types", "");
        u.addProperty("wsmsg", 1);
        u.addProperty("reg_time", Store.now());
        return s.insert("users", u);
    }

    /**
     * POST user.login/login (username, code, password, types: 1 password, 2 SMS code of types 2;
     * an unknown phone with a right code is registered) -> LoginModel.
     */
    static Reply login(Request r) {
        String phone = r.str("username");
        Optional<JsonObject> u = byPhone(r.store, phone);
        if (r.integer("types", 0) == 1) {
            if (!u.isPresent() || !Store.str(u.get(), "password").equals(r.str("password"))) {
                return Reply.fail(400, "账号或密码错误");
            }
            return loggedIn(u.get(), "登录成功");
        }
        if (!takeCode(r.store, phone, 2, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        return loggedIn(u.orElseGet(() -> newUser(r.store, phone, "", "", "")), "登录成功");
    }

    /** POST user.login/wechatLogin (openid) -> LoginModel; an openid no user is bound to: 400. */
    static Reply wechatLogin(Request r) {
        String openid = r.str("openid");
        Optional<JsonObject> u = r.store.first("users", x -> !openid.isEmpty() && Store.str(x, "openid").equals(openid));
        return u.map(x -> loggedIn(x, "登录成功")).orElseGet(() -> Reply.fail(400, "请绑定手机号"));
    }

    /**
     * POST user.login/wechatBang (openid, username, nickname, headimgurl, code of types 2): binds
     * the openid to the phone's user, registering the phone when it is new -> LoginModel.
     */
    static Reply wechatBind(Request r) {
        String phone = r.str("username");
        if (r.str("openid").isEmpty() || !takeCode(r.store, phone, 2, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        JsonObject u = byPhone(r.store, phone)
                .orElseGet(() -> newUser(r.store, phone, "", r.str("nickname"), r.str("headimgurl")));
        u.addProperty("openid", r.str("openid"));
        return loggedIn(u, "绑定成功");
    }

    /**
     * POST user.login/reg (username, code of types 1, password; sid: the inviter's id, which the
     * invite page user.login/reg.html?sid= sends): a new user -> LoginModel.
     */
    static Reply register(Request r) {
        String phone = r.str("username");
        if (byPhone(r.store, phone).isPresent()) {
            return Reply.fail(400, "该手机号已注册");
        }
        if (!takeCode(r.store, phone, 1, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        if (r.str("password").length() < 6) {
            return Reply.fail(400, "请输入6-20位密码");
        }
        JsonObject user = newUser(r.store, phone, r.str("password"), "", "");
        if (r.given("sid")) {
            user.addProperty("parent_id", r.integer("sid", 0));
        }
        return loggedIn(user, "注册成功");
    }

    /** POST user.login/types (id, types: 1 找铺, 2 转铺): onboarding step 1 -> wsmsg 2. */
    static Reply chooseType(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("id"));
        if (!u.isPresent() || (r.integer("types", 0) != 1 && r.integer("types", 0) != 2)) {
            return Reply.fail(400, "请选择您的需求");
        }
        u.get().addProperty("types", r.str("types"));
        u.get().addProperty("wsmsg", 2);
        return Reply.ok("提交成功", "");
    }

    /** POST user.login/intention (demand: a user type, "" = all) -> SlecTwoModel.data = [{name}]. */
    static Reply intentions(Request r) {
        JsonArray list = new JsonArray();
        r.store.filter("intentions", i -> !r.given("demand") || Store.str(i, "demand").equals(r.str("demand")))
                .forEach(i -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", Store.str(i, "name"));
                    list.add(o);
                });
        return Reply.ok("获取成功", list);
    }

    /** POST user.login/userIntention (id, intention: names joined by ","): completes onboarding -> wsmsg 3. */
    static Reply chooseIntention(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("id"));
        if (!u.isPresent() || r.str("intention").isEmpty()) {
            return Reply.fail(400, "请选择您的意向");
        }
        u.get().addProperty("intention", r.str("intention"));
        u.get().addProperty("wsmsg", 3);
        return Reply.ok("提交成功", "");
    }

    /** POST user.login/logout (id). */
    static Reply logout(Request r) {
        return find(r.store, r.str("id")).isPresent() ? Reply.ok("退出成功", "") : Reply.fail(400, "用户不存在");
    }

    // ---- passwords and the bound phone ---------------------------------------------------------

    /** POST user.login/pass (username, code of types 3, password, passwords): a forgotten password. */
    static Reply resetPassword(Request r) {
        Optional<JsonObject> u = byPhone(r.store, r.str("username"));
        if (!u.isPresent() || !takeCode(r.store, r.str("username"), 3, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        return setPassword(u.get(), r.str("password"), r.str("passwords"));
    }

    /** POST user.Password/index (userid, ypwd, pwd, pwds): changes the login password. */
    static Reply changePassword(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        if (!u.isPresent() || !Store.str(u.get(), "password").equals(r.str("ypwd"))) {
            return Reply.fail(400, "原密码错误");
        }
        return setPassword(u.get(), r.str("pwd"), r.str("pwds"));
    }

    private static Reply setPassword(JsonObject u, String pwd, String pwds) {
        if (pwd.length() < 6 || !pwd.equals(pwds)) {
            return Reply.fail(400, "两次密码不一致");
        }
        u.addProperty("password", pwd);
        return Reply.ok("密码修改成功", "");
    }

    /** POST user.Identity/replace (userid, username: the bound phone, code of types 6). */
    static Reply checkPhone(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        if (!u.isPresent() || !Store.str(u.get(), "username").equals(r.str("username"))
                || !takeCode(r.store, r.str("username"), 6, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        return Reply.ok("验证成功", "");
    }

    /** POST user.Identity/binding (userid, username: a new phone, code of types 7): binds it. */
    static Reply bindPhone(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        if (!u.isPresent() || !takeCode(r.store, r.str("username"), 7, r.str("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        if (byPhone(r.store, r.str("username")).isPresent()) {
            return Reply.fail(400, "该手机号已注册");
        }
        u.get().addProperty("username", r.str("username"));
        return Reply.ok("绑定成功", "");
    }

    // ---- profile, identity, avatar -------------------------------------------------------------

    private static final String[] PROFILE = {"areas", "autograph", "citys", "headimgurl", "identity_img",
            "identity_imgs", "identity_name", "identity_number", "nickname", "province", "rigid", "sex",
            "username", "payments", "info"};

    /**
     * POST user.Identity/identity (userid): module.PersonalBeanData, every text field "" when unset;
     * fprice "0.00"; Servicecharge (and servicecharge, as the withdrawal screen reads it) the
     * user's withdrawal fee rate; zts the identity check: 0 review, 1 passed, 2 none, 3 rejected;
     * bysr / ljsr the income from the user's rebates this month / in all, as the dashboard's.
     */
    static Reply profile(Request r) {
        Optional<JsonObject> found = find(r.store, r.str("userid"));
        if (!found.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        JsonObject u = found.get();
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.integer(u, "id"));
        for (String k : PROFILE) {
            d.addProperty(k, Store.str(u, k));
        }
        d.addProperty("fprice", Store.str(u, "fprice").isEmpty() ? "0.00" : Store.str(u, "fprice"));
        d.addProperty("Servicecharge", Store.str(u, "servicecharge").isEmpty() ? "0" : Store.str(u, "servicecharge"));
        d.addProperty("servicecharge", Store.str(d, "Servicecharge"));
        d.addProperty("zts", u.has("zts") ? Store.integer(u, "zts") : 2);
        List<JsonObject> rebates = r.store.filter("rebates", b -> Store.str(b, "user_id").equals(Store.str(u, "id")));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        d.addProperty("bysr", Franchise.money(Franchise.sum(rebates, "price", b -> Franchise.inMonth(b, "create_time", month))));
        d.addProperty("ljsr", Franchise.money(Franchise.sum(rebates, "price", b -> true)));
        return Reply.ok("获取成功", d);
    }

    private static final String[][] PERSONAL = {{"nickname"}, {"rigid"}, {"sex"}, {"province", "citys", "areas"}, {"autograph"}};

    /** POST user.Identity/personal (userid, type 0 nickname, 1 rigid, 2 sex, 3 province+citys+areas, 4 autograph). */
    static Reply editProfile(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        int type = r.integer("type", -1);
        if (!u.isPresent() || type < 0 || type >= PERSONAL.length || r.str(PERSONAL[type][0]).isEmpty()) {
            return Reply.fail(400, "修改失败");
        }
        for (String k : PERSONAL[type]) {
            u.get().addProperty(k, r.str(k));
        }
        return Reply.ok("修改成功", "");
    }

    /** POST user.Identity/index (userid, identity_name, identity_number, identity_img, identity_imgs): under review (zts 0). */
    static Reply verify(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        if (!u.isPresent() || r.str("identity_img").isEmpty() || r.str("identity_imgs").isEmpty()
                || r.str("identity_name").isEmpty() || r.str("identity_number").length() != 18) {
            return Reply.fail(400, "请完善认证信息");
        }
        for (String k : new String[]{"identity_name", "identity_number", "identity_img", "identity_imgs"}) {
            u.get().addProperty(k, r.str(k));
        }
        u.get().addProperty("zts", 0);
        u.get().addProperty("info", "");
        return Reply.ok("提交成功，请等待审核", "");
    }

    /** POST user.vip/headimg (userid, headimgurl: an uploaded path). */
    static Reply avatar(Request r) {
        Optional<JsonObject> u = find(r.store, r.str("userid"));
        if (!u.isPresent() || r.str("headimgurl").isEmpty()) {
            return Reply.fail(400, "修改失败");
        }
        u.get().addProperty("headimgurl", r.str("headimgurl"));
        return Reply.ok("修改成功", "");
    }
}
