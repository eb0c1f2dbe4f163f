// Backend stand-in: the app's server can't be had; orders (table orders) for VIP plans, listing
// promotions (安选 / 精选 / 置顶 of seconds and rentals) and courses, and the pay paths. Billing
// is not rebuilt: each order is kept with its amount and stays unpaid. Alipay and WeChat get their
// order data (the SDKs here never answer paid); balance payment answers that the order is unpaid.
// Only a test's own call to settle() marks an order paid, as the billing's notice would.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class Orders {

    private Orders() {
    }

    /** Pay method names by the code of user.pay/payments (1 Alipay, 2 WeChat, 3 balance). */
    private static final String[] METHODS = {"", "支付宝支付", "微信支付", "余额支付", "余额+微信支付", "余额+支付宝支付"};

    /**
     * A new unpaid order of the user: kind vip | course | seconds | rentals, item = the plan,
     * course or package id, target = the listing id (0 otherwise).
     */
    static JsonObject create(Store s, String userId, String kind, int item, int target, int type, String title, String price) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(userId));
        o.addProperty("kind", kind);
        o.addProperty("item", item);
        o.addProperty("target", target);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("price", price);
        o.addProperty("status", 0);
        o.addProperty("pay_type", 0);
        o.addProperty("create_time", Store.now());
        s.insert("orders", o);
        o.addProperty("ordernum", "PZ" + Store.now() + Store.integer(o, "id"));
        return o;
    }

    /** {price, ordernum} (module.PayOrderBean), plus fprice (the user's balance) for CourseAddBean. */
    static JsonObject summary(Store s, JsonObject order) {
        JsonObject d = new JsonObject();
        d.addProperty("price", Store.str(order, "price"));
        d.addProperty("ordernum", Store.str(order, "ordernum"));
        d.addProperty("fprice", Users.find(s, Store.str(order, "user_id")).map(u -> Store.str(u, "fprice")).orElse("0.00"));
        return d;
    }

    /**
     * Pays the user's order by method (1 Alipay, 2 WeChat, 3 balance, 4 balance+WeChat, 5
     * balance+Alipay): Alipay gets the order string for PayTask.payV2, WeChat the PayReq fields
     * (module.WXPayBean.data); balance answers code 200 only for an order already paid, else 400.
     */
    static Reply pay(Request r, String userId, String ordernum, int method) {
        Optional<JsonObject> found = r.store.first("orders", o -> Store.str(o, "ordernum").equals(ordernum)
                && Store.str(o, "user_id").equals(userId));
        if (!found.isPresent()) {
            return Reply.fail(400, "订单不存在");
        }
        JsonObject order = found.get();
        if (method < 1 || method > 5) {
            return Reply.fail(400, "请选择一种支付方式");
        }
        order.addProperty("pay_type", method);
        if (method == 1 || method == 5) {
            return Reply.ok("订单已提交", "app_id=stand-in&out_trade_no=" + ordernum + "&total_amount="
                    + Store.str(order, "price") + "&subject=" + Store.str(order, "title"));
        }
        if (method == 2 || method == 4) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", ordernum);
            wx.addProperty("noncestr", ordernum);
            wx.addProperty("timestamp", String.valueOf(Store.now()));
            wx.addProperty("sign", "stand-in");
            return Reply.ok("订单已提交", wx);
        }
        return Store.integer(order, "status") == 1 ? Reply.ok("支付成功", "")
                : Reply.fail(400, "订单未支付：余额支付未开通");
    }

    /**
     * For tests only: billing's notice that the order is paid. Marks it paid and applies it: a
     * VIP plan sets the level, extends shopendtime and adds its views to the quota (转铺会员:
     * demands, msglevel; 求铺会员: shops, sureNum); a package sets the listing's flag and adds
     * its days (type 0 安选: tag/tagtime, 1 精选: jing/jtime, 2 置顶: zhi/ztime).
     */
    public static JsonObject settle(Store s, String ordernum) {
        synchronized (s) {
            JsonObject order = s.first("orders", o -> Store.str(o, "ordernum").equals(ordernum)).get();
            order.addProperty("status", 1);
            order.addProperty("pay_time", Store.now());
            order.addProperty("flownumber", "LS" + ordernum);
            String kind = Store.str(order, "kind");
            if (kind.equals("vip")) {
                JsonObject plan = s.find("vip_plans", Store.str(order, "item")).get();
                JsonObject user = Users.find(s, Store.str(order, "user_id")).get();
                user.addProperty("level", Store.str(plan, "level"));
                String until = extend(Store.str(user, "shopendtime"), Store.integer(plan, "longtime"));
                user.addProperty("shopendtime", until);
                order.addProperty("until", until);
                String quota = Store.integer(plan, "viplx") == 1 ? "msglevel" : "sureNum";
                user.addProperty(quota, Store.integer(user, quota) + Store.integer(plan, "cknums"));
            } else if (!kind.equals("course")) {
                JsonObject listing = s.find(kind, Store.str(order, "target")).get();
                JsonObject promo = s.find("promos", Store.str(order, "item")).get();
                String flag = new String[]{"tag", "jing", "zhi"}[Store.integer(order, "type")];
                String days = flag.equals("tag") ? "tagtime" : flag.charAt(0) + "time";
                listing.addProperty(flag, 1);
                listing.addProperty(days, Store.integer(listing, days) + Store.integer(promo, "seo_keys"));
            }
            return order;
        }
    }

    /** yyyy-MM-dd: the later of the given end day and today, plus days. */
    private static String extend(String end, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            Calendar old = Calendar.getInstance();
            old.setTime(f.parse(end));
            if (old.after(c)) {
                c = old;
            }
        } catch (java.text.ParseException e) {
            // no end yet: from today
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        return f.format(c.getTime());
    }

    /** The user's paid orders of a kind, newest first. */
    static List<JsonObject> paid(Store s, String userId, String kind) {
        return s.filter("orders", o -> Store.str(o, "user_id").equals(userId) && Store.str(o, "kind").equals(kind)
                && Store.integer(o, "status") == 1).stream().sorted(Store.descending("pay_time")).collect(Collectors.toList());
    }

    static String method(JsonObject order) {
        return METHODS[Math.max(0, Math.min(5, Store.integer(order, "pay_type")))];
    }

    // ---- VIP (view.VipActivity, view.vip.GotoPayActivity, fragment.BaseOrderFragment) ----------

    /** POST user.pay/pay (userid, vipid): a VIP order, data {ordernum}. */
    static Reply vipOrder(Request r) {
        Optional<JsonObject> plan = r.store.find("vip_plans", r.str("vipid"));
        if (!Users.find(r.store, r.str("userid")).isPresent() || !plan.isPresent()) {
            return Reply.fail(400, "套餐不存在");
        }
        JsonObject o = create(r.store, r.str("userid"), "vip", Store.integer(plan.get(), "id"), 0, 0,
                Store.str(plan.get(), "name"), Store.str(plan.get(), "prices"));
        return Reply.ok("下单成功", summary(r.store, o));
    }

    /** POST user.pay/payments (userid, yu, ordernum, type 1..5). */
    static Reply vipPay(Request r) {
        return pay(r, r.str("userid"), r.str("ordernum"), r.integer("type", 0));
    }

    /**
     * POST user.pay/paylist (userid, pages): the paid VIP orders (module.PayHisModel.data, all
     * text): payid = the membership, paytitle = the plan, deal_time / deal_times = ordered / valid
     * until.
     */
    static Reply vipHistory(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject o : paid(r.store, r.str("userid"), "vip")) {
            JsonObject plan = r.store.find("vip_plans", Store.str(o, "item")).orElse(new JsonObject());
            JsonObject row = new JsonObject();
            row.addProperty("payid", Store.str(plan, "level"));
            row.addProperty("ordernum", Store.str(o, "ordernum"));
            row.addProperty("paytitle", Store.str(o, "title"));
            row.addProperty("payprice", Store.str(o, "price"));
            row.addProperty("longtime", Store.str(plan, "longtime"));
            row.addProperty("deal_time", Store.date(o, "create_time"));
            row.addProperty("deal_times", Store.str(o, "until"));
            row.addProperty("trade_type", method(o));
            row.addProperty("flownumber", Store.str(o, "flownumber"));
            data.add(row);
        }
        return Reply.ok("获取成功", data);
    }

    // ---- listing promotions ----------------------------------------------------------------

    /** A promotion order for the user's listing (seconds or rentals) and package, or a failure. */
    private static Reply promote(Request r, String userId, String table, String listingId, Optional<JsonObject> promo) {
        Optional<JsonObject> listing = r.store.find(table, listingId)
                .filter(l -> Store.str(l, "user_id").equals(userId));
        if (!listing.isPresent()) {
            return Reply.fail(400, "未找到该信息");
        }
        if (!promo.isPresent()) {
            return Reply.fail(400, "套餐不存在");
        }
        JsonObject p = promo.get();
        JsonObject o = create(r.store, userId, table, Store.integer(p, "id"), Store.integer(listing.get(), "id"),
                Store.integer(p, "type"), Promotion.label(p) + "：" + Store.str(listing.get(), "title"), Store.str(p, "seo_title"));
        return Reply.ok("订单创建成功", summary(r.store, o));
    }

    /** POST Wxpay/wpays (uid, title): the 安选 order of the user's listing with that title. */
    static Reply anxuanOrder(Request r) {
        String id = r.store.first("seconds", l -> Store.str(l, "title").equals(r.str("title"))
                && Store.str(l, "user_id").equals(r.str("uid"))).map(l -> Store.str(l, "id")).orElse("");
        return promote(r, r.str("uid"), "seconds", id, Promotion.pack(r.store, "seconds", 0, ""));
    }

    /** POST user.pay/apayment (uid, title, ordernum, type 1 ali / 2 wx / 3 balance). */
    static Reply anxuanPay(Request r) {
        return pay(r, r.str("uid"), r.str("ordernum"), r.integer("type", 0));
    }

    /** POST user.jz/pays (id = package, uid, type 1 精选 / 2 置顶, shopid): the order {price, ordernum}. */
    static Reply shopOrder(Request r) {
        return promote(r, r.str("uid"), "seconds", r.str("shopid"),
                Promotion.pack(r.store, "seconds", r.integer("type", -1), r.str("id")));
    }

    /** POST user.payment/index (uid, ordernum, type 1 ali / 2 wx / 3 balance). */
    static Reply shopPay(Request r) {
        return pay(r, r.str("uid"), r.str("ordernum"), r.integer("type", 0));
    }

    /** POST user.jz/zppays (uid, id = package, shopid = rental, type 0 安选 / 1 / 2): {ordernum, price, fprice}. */
    static Reply demandOrder(Request r) {
        return promote(r, r.str("uid"), "rentals", r.str("shopid"),
                Promotion.pack(r.store, "rentals", r.integer("type", -1), r.str("type").equals("0") ? "" : r.str("id")));
    }

    /** POST user.Spay/index and user.Coursepay/index: methods 1 wx / 2 ali / 3 balance. */
    static Reply swappedPay(Request r) {
        int m = r.integer("type", 0);
        return pay(r, r.str(r.path.startsWith("user.Spay") ? "uid" : "userid"), r.str("ordernum"), m == 1 ? 2 : m == 2 ? 1 : m);
    }

    // ---- courses (view.mine.TransferShopTutorialActivity, IncreaseShopActivity, BuyListActivity) ----

    /** POST user.course/course (userid, id): a course order {ordernum, price, fprice}. */
    static Reply courseOrder(Request r) {
        Optional<JsonObject> c = r.store.find("courses", r.str("id"));
        if (!Users.find(r.store, r.str("userid")).isPresent() || !c.isPresent()) {
            return Reply.fail(400, "课程不存在");
        }
        JsonObject o = create(r.store, r.str("userid"), "course", Store.integer(c.get(), "id"), 0, 0,
                Store.str(c.get(), "title"), Store.str(c.get(), "mprice"));
        return Reply.ok("下单成功", summary(r.store, o));
    }

    /** POST user.course/coursemx (userid, pages): the paid courses, paged. */
    static Reply courseHistory(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : paid(r.store, r.str("userid"), "course")) {
            JsonObject c = r.store.find("courses", Store.str(o, "item")).orElse(new JsonObject());
            JsonObject row = Promotion.course(c);
            row.addProperty("id", Store.integer(o, "id"));
            row.addProperty("ordernum", Store.str(o, "ordernum"));
            row.addProperty("create_time", Store.date(o, "pay_time"));
            rows.add(row);
        }
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }
}
