// Backend stand-in: the app's server can't be had; referral and the franchisee (加盟商) business:
// posters and invitees (users.parent_id = the inviter, set at registration from the invite link's
// sid), the team (direct invitees and theirs), income (table rebates), margins (frozen), the
// franchisee lists of listings and signing vouchers (certificates) with their remarks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Franchise {

    private Franchise() {
    }

    private static final String[] DAYS = {"yi", "er", "san", "si", "wu", "liu", "qi"};

    // ---- referral ----------------------------------------------------------------------------

    /** GET user.tui/index: the poster templates [{id (text), img (absolute)}]. */
    static Reply posters(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject p : r.store.table("posters")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(p, "id"));
            item.addProperty("img", r.absolute(Store.str(p, "img")));
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /** POST user.rem/index (uid, types = poster id): data = the absolute URL of uid's poster. */
    static Reply poster(Request r) {
        if (!Users.find(r.store, r.str("uid")).isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        if (!r.store.find("posters", r.str("types")).isPresent()) {
            return Reply.fail(400, "海报不存在");
        }
        return Reply.ok("获取成功", r.absolute("posters/" + r.str("types") + "/" + r.str("uid") + ".png"));
    }

    /** POST user.rems/xiaji (uid, pages): the users uid invited, newest first, {list, allpage, num}. */
    static Reply fans(Request r) {
        List<JsonElement> rows = invitees(r.store, Set.of(r.str("uid"))).stream()
                .sorted(Store.descending("reg_time")).map(u -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("headimgurl", Store.str(u, "headimgurl"));
                    item.addProperty("nickname", Store.str(u, "nickname"));
                    item.addProperty("reg_time", Store.date(u, "reg_time"));
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    static List<JsonObject> invitees(Store s, Set<String> inviters) {
        return s.filter("users", u -> Store.integer(u, "parent_id") > 0 && inviters.contains(Store.str(u, "parent_id")));
    }

    private static Set<String> ids(List<JsonObject> rows) {
        return rows.stream().map(u -> Store.str(u, "id")).collect(Collectors.toSet());
    }

    // ---- applying ----------------------------------------------------------------------------

    /** GET user.Franchisee/details: the levels' names and images {cname, cimg, jname, ...}. */
    static Reply levels(Request r) {
        JsonObject data = new JsonObject();
        for (JsonObject l : r.store.table("franchise_levels")) {
            data.addProperty(Store.str(l, "code") + "name", Store.str(l, "name"));
            data.addProperty(Store.str(l, "code") + "img", Store.str(l, "img"));
        }
        return Reply.ok("获取成功", data);
    }

    /** POST user.Franchisee/index (userid, cat_name): an application, pending review. */
    static Reply apply(Request r) {
        Optional<JsonObject> user = Users.find(r.store, r.str("userid"));
        if (!user.isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        String level = r.str("cat_name");
        if (!r.store.first("franchise_levels", l -> Store.str(l, "name").equals(level)).isPresent()) {
            return Reply.fail(400, "没有这个加盟类型");
        }
        if (Store.integer(user.get(), "franchisee") != 0) {
            return Reply.fail(400, "您已是加盟商");
        }
        if (r.store.first("franchisee_applications", a -> Store.str(a, "userid").equals(r.str("userid"))
                && Store.integer(a, "status") == 0).isPresent()) {
            return Reply.fail(400, "您已提交过申请，请等待审核");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userid", Store.integer(user.get(), "id"));
        a.addProperty("cat_name", level);
        a.addProperty("status", 0);
        a.addProperty("create_time", Store.now());
        r.store.insert("franchisee_applications", a);
        return Reply.ok("申请已提交，请等待审核", "");
    }

    // ---- dashboard, team, income, commission, margin -----------------------------------------

    /**
     * POST user.Franchisee/Franchisee (userid, city, time "yyyy-MM"): the dashboard. Income from
     * rebates (wdsy direct, tdsy indirect, bysy the month's), commission from vouchers (yijiesuan
     * signed fprice, weijiesuan amounts under review), deals = signed vouchers, members = the team,
     * listings = the user's and the team's seconds and rentals, the city's published seconds
     * (second_house) and its recommended ones (second_houses); seven-day series, yi = today.
     */
    static Reply dashboard(Request r) {
        Store s = r.store;
        String uid = r.str("userid");
        String month = r.str("time");
        Optional<JsonObject> user = Users.find(s, uid);
        if (!user.isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        List<JsonObject> rebates = s.filter("rebates", b -> Store.str(b, "user_id").equals(uid));
        List<JsonObject> signed = vouchers(s, uid, 2);
        List<JsonObject> direct = invitees(s, Set.of(uid));
        List<JsonObject> indirect = invitees(s, ids(direct));
        Set<String> team = ids(direct);
        team.addAll(ids(indirect));
        int city = Places.cityFilter(r);
        JsonObject d = new JsonObject();
        d.addProperty("fprice", Store.str(user.get(), "fprice"));
        d.addProperty("qbsy", money(sum(rebates, "price", b -> true)));
        d.addProperty("wdsy", money(sum(rebates, "price", b -> Store.integer(b, "bts") == 0)));
        d.addProperty("tdsy", money(sum(rebates, "price", b -> Store.integer(b, "bts") != 0)));
        d.addProperty("bysy", money(sum(rebates, "price", b -> inMonth(b, "create_time", month))));
        d.addProperty("yijiesuan", money(sum(signed, "fprice", c -> true)));
        d.addProperty("weijiesuan", money(sum(vouchers(s, uid, 0), "price", c -> true)));
        d.addProperty("frozen", money(sum(s.filter("frozen", f -> Store.str(f, "userid").equals(uid)), "price", f -> true)));
        d.addProperty("wdpy", listings(s, Set.of(uid)));
        d.addProperty("tdpy", listings(s, team));
        d.addProperty("second_house", s.count("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)));
        d.addProperty("second_houses", s.count("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)
                && (Store.integer(row, "rec_position") == 1 || Store.integer(row, "jing") == 1)));
        d.addProperty("zcje", (int) sum(signed, "price", c -> true));
        d.addProperty("yje", (int) sum(signed, "price", c -> inMonth(c, "time", month)));
        d.addProperty("zcdd", signed.size());
        d.addProperty("ydd", (int) signed.stream().filter(c -> inMonth(c, "time", month)).count());
        d.addProperty("zthy", direct.size());
        d.addProperty("jthy", indirect.size());
        d.addProperty("qbhy", team.size());
        d.addProperty("byhy", (int) s.filter("users", u -> team.contains(Store.str(u, "id")))
                .stream().filter(u -> inMonth(u, "reg_time", month)).count());
        JsonObject income = new JsonObject();
        JsonObject deals = new JsonObject();
        JsonObject joined = new JsonObject();
        for (int i = 0; i < DAYS.length; i++) {
            String day = daysAgo(i);
            income.addProperty(DAYS[i], sum(rebates, "price", b -> Store.date(b, "create_time").equals(day)));
            deals.addProperty(DAYS[i], (int) sum(signed, "price", c -> Store.date(c, "time").equals(day)));
            joined.addProperty(DAYS[i], s.count("users", u -> team.contains(Store.str(u, "id"))
                    && Store.date(u, "reg_time").equals(day)));
        }
        d.add("qtsyje", income);
        d.add("qtzzce", deals);
        d.add("qtcyzz", joined);
        return Reply.ok("获取成功", d);
    }

    /**
     * POST user.myteam/index (userid, type "1" direct / "2" indirect, time, pages): hdsy / dtyj =
     * the month's income / order amounts from the team; per member: gryj (its own orders), dtyj
     * (its and its invitees' orders), tgsy (income from it), team = its invitee count.
     */
    static Reply team(Request r) {
        Store s = r.store;
        String uid = r.str("userid");
        String month = r.str("time");
        List<JsonObject> mine = s.filter("rebates", b -> Store.str(b, "user_id").equals(uid)
                && inMonth(b, "create_time", month));
        List<JsonObject> direct = invitees(s, Set.of(uid));
        List<JsonObject> indirect = invitees(s, ids(direct));
        List<JsonElement> rows = (r.str("type").equals("1") ? direct : indirect).stream().map(m -> {
            String id = Store.str(m, "id");
            Set<String> down = ids(invitees(s, Set.of(id)));
            down.add(id);
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(m, "id"));
            item.addProperty("nickname", Store.str(m, "nickname"));
            item.addProperty("headimgurl", Store.str(m, "headimgurl"));
            item.addProperty("franchiseename", Store.str(m, "franchiseename"));
            item.addProperty("reg_time", Store.date(m, "reg_time"));
            item.addProperty("team", "团队" + (down.size() - 1) + "人");
            item.addProperty("gryj", sum(mine, "amount", b -> Store.str(b, "from_id").equals(id)));
            item.addProperty("dtyj", sum(mine, "amount", b -> down.contains(Store.str(b, "from_id"))));
            item.addProperty("tgsy", sum(mine, "price", b -> Store.str(b, "from_id").equals(id)));
            return item;
        }).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.addProperty("hdsy", sum(mine, "price", b -> true));
        d.addProperty("dtyj", sum(mine, "amount", b -> true));
        d.addProperty("ztrs", direct.size());
        d.addProperty("jjrs", indirect.size());
        d.add("info", Store.page(rows, r.pages()));
        return Reply.ok("获取成功", d);
    }

    /** POST user.rebate/rebate (userid, time, pages): the month's income {list, allpage, num, sr}. */
    static Reply income(Request r) {
        Store s = r.store;
        List<JsonObject> rows = s.filter("rebates", b -> Store.str(b, "user_id").equals(r.str("userid"))
                && inMonth(b, "create_time", r.str("time")));
        List<JsonElement> list = rows.stream().sorted(Store.descending("create_time")).map(b -> {
            Optional<JsonObject> from = Users.find(s, Store.str(b, "from_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(b, "id"));
            item.addProperty("bt", Store.str(b, "bt"));
            item.addProperty("bts", Store.integer(b, "bts"));
            item.addProperty("title", Store.str(b, "title"));
            item.addProperty("info", Store.str(b, "info"));
            item.addProperty("price", Store.str(b, "price"));
            item.addProperty("create_time", Store.date(b, "create_time"));
            item.addProperty("fname", from.map(u -> Store.str(u, "nickname")).orElse(""));
            item.addProperty("headimgurl", from.map(u -> Store.str(u, "headimgurl")).orElse(""));
            return item;
        }).collect(Collectors.toList());
        JsonObject d = Store.page(list, r.pages());
        d.addProperty("sr", sum(rows, "price", b -> true));
        return Reply.ok("获取成功", d);
    }

    /**
     * POST user.Franchisee/certificate (userid, type "1" completed, else pending, pages): the
     * user's signed vouchers with their commission, or those under review with their amount.
     */
    static Reply commissions(Request r) {
        boolean done = r.str("type").equals("1");
        List<JsonElement> rows = vouchers(r.store, r.str("userid"), done ? 2 : 0).stream()
                .sorted(Store.descending("time")).map(c -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(c, "id"));
                    item.addProperty("title", title(r.store, c));
                    item.addProperty("price", Store.str(c, done ? "fprice" : "price"));
                    item.addProperty("time", Store.date(c, "time"));
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /** POST user.frozen/index (userid, pages) and user.frozen/frozen (+ title): the user's margins. */
    static Reply margins(Request r) {
        List<JsonElement> rows = r.store.filter("frozen", f -> Store.str(f, "userid").equals(r.str("userid"))
                        && Store.str(f, "title").contains(r.str("title")))
                .stream().sorted(Store.descending("create_time")).map(f -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(f, "id"));
                    item.addProperty("title", Store.str(f, "title"));
                    item.addProperty("price", Store.str(f, "price"));
                    item.addProperty("create_time", Store.date(f, "create_time"));
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    // ---- listings ----------------------------------------------------------------------------

    /**
     * POST Secondsza: Secondsz's list and filters, plus franchiseename, the publisher's role
     * ("个人" = no role); a listing without a voucher (certificate 0) is offered for one (1).
     */
    static Reply platform(Request r) {
        Store s = r.store;
        int city = Places.cityFilter(r);
        String role = r.str("franchiseename");
        List<JsonElement> rows = s.filter("seconds", row -> Seconds.published(row) && Seconds.inCity(row, city)
                        && Seconds.matches(r, row) && (role.isEmpty() || role.equals(roleOf(s, row))))
                .stream().sorted(Store.descending("zhi", "jing", "tag", "rec_position", "create_time")).map(row -> {
                    JsonObject c = Seconds.card(r, row);
                    c.addProperty("certificate", Math.max(1, Store.integer(row, "certificate")));
                    return c;
                }).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.add("info", Store.page(rows, r.pages()));
        return Reply.ok("获取成功", data);
    }

    private static String roleOf(Store s, JsonObject row) {
        String role = Users.find(s, Store.str(row, "user_id")).map(u -> Store.str(u, "franchiseename")).orElse("");
        return role.isEmpty() ? "个人" : role;
    }

    /** POST user.team/index (userid, pages): the team's seconds as MyReleaseFindList rows. */
    static Reply teamSeconds(Request r) {
        Store s = r.store;
        List<JsonElement> rows = teamRows(r, "seconds").stream().map(row -> {
            JsonObject c = Seconds.card(r, row);
            Optional<JsonObject> owner = Users.find(s, Store.str(row, "user_id"));
            c.addProperty("address", Store.str(row, "address"));
            c.addProperty("create_time", Store.date(row, "create_time"));
            c.addProperty("nickname", owner.map(u -> Store.str(u, "nickname")).orElse(""));
            c.addProperty("headimgurl", owner.map(u -> Store.str(u, "headimgurl")).orElse(""));
            c.addProperty("hits", Store.integer(row, "hits"));
            c.addProperty("anxuans", Store.integer(row, "tag"));
            c.addProperty("status", Store.str(row, "status"));
            return withDefaults(c);
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /** POST user.teamz/index (userid, pages): the team's rentals as MyShopList rows. */
    static Reply teamRentals(Request r) {
        Store s = r.store;
        List<JsonElement> rows = teamRows(r, "rentals").stream().map(row -> {
            JsonObject c = Rentals.card(r, row);
            c.addProperty("area_name", Places.districtName(s, Store.integer(row, "area")));
            c.addProperty("street_name", Places.streetName(s, Store.integer(row, "street")));
            c.addProperty("stime", Store.date(row, "create_time"));
            c.addProperty("hits", Store.integer(row, "hits"));
            c.addProperty("anxuans", Store.integer(row, "tag"));
            c.addProperty("status", Store.str(row, "status"));
            c.addProperty("types", Store.str(row, "types"));
            return withDefaults(c);
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    private static List<JsonObject> teamRows(Request r, String table) {
        List<JsonObject> direct = invitees(r.store, Set.of(r.str("userid")));
        Set<String> team = ids(direct);
        team.addAll(ids(invitees(r.store, ids(direct))));
        return r.store.filter(table, row -> team.contains(Store.str(row, "user_id")))
                .stream().sorted(Store.descending("create_time")).collect(Collectors.toList());
    }

    /** The list row's promotion times and flags the record does not hold: 0 / "". */
    private static JsonObject withDefaults(JsonObject c) {
        for (String k : new String[]{"jtime", "ztime", "tagtime", "ttime"}) {
            c.addProperty(k, 0);
        }
        c.addProperty("zt", "0");
        c.addProperty("jpush", "");
        return c;
    }

    // ---- signing vouchers and remarks --------------------------------------------------------

    static List<JsonObject> vouchers(Store s, String uid, int status) {
        return s.filter("certificates", c -> Store.str(c, "userid").equals(uid) && Store.integer(c, "status") == status);
    }

    private static Optional<JsonObject> voucher(Request r) {
        return r.store.first("certificates", c -> Store.str(c, "pid").equals(r.str("pid")));
    }

    private static String title(Store s, JsonObject c) {
        return s.find("seconds", Store.str(c, "pid")).map(x -> Store.str(x, "title")).orElse("");
    }

    /**
     * POST user.certificate/certificate (userid, pid): the user's voucher for the listing (status
     * 0 review, 2 signed); none: no data, which the app reads as not the user's.
     */
    static Reply certificate(Request r) {
        Optional<JsonObject> found = voucher(r).filter(c -> Store.str(c, "userid").equals(r.str("userid")));
        if (!found.isPresent()) {
            return Reply.ok("不是您签约的铺源", JsonNull.INSTANCE);
        }
        JsonObject c = found.get().deepCopy();
        c.addProperty("title", title(r.store, c));
        return Reply.ok("获取成功", c);
    }

    /**
     * POST user.certificate/index (userid, img, pid, price): a voucher under review (a rejected
     * one of the user's is replaced); the listing's certificate becomes 2.
     */
    static Reply sign(Request r) {
        if (!Users.find(r.store, r.str("userid")).isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        Optional<JsonObject> listing = r.store.find("seconds", r.str("pid"));
        if (!listing.isPresent()) {
            return Reply.fail(400, "铺源不存在");
        }
        if (r.str("price").isEmpty() || r.str("img").isEmpty()) {
            return Reply.fail(400, r.str("price").isEmpty() ? "请输入金额" : "请上传合同凭证");
        }
        Optional<JsonObject> old = voucher(r);
        if (old.isPresent() && (Store.integer(old.get(), "status") != 1
                || !Store.str(old.get(), "userid").equals(r.str("userid")))) {
            return Reply.fail(400, "该铺源已有签约凭证");
        }
        JsonObject c = old.orElseGet(JsonObject::new);
        c.addProperty("pid", Store.integer(listing.get(), "id"));
        c.addProperty("userid", r.integer("userid", 0));
        c.addProperty("img", r.str("img"));
        c.addProperty("price", r.str("price"));
        c.addProperty("fprice", "");
        c.addProperty("status", 0);
        c.addProperty("info", "");
        c.addProperty("time", Store.now());
        if (!old.isPresent()) {
            r.store.insert("certificates", c);
        }
        listing.get().addProperty("certificate", 2);
        return Reply.ok("提交成功，财务审核中", "");
    }

    /** POST user.certificate/beizhu (userid, pid, info): a remark on the listing. */
    static Reply remark(Request r) {
        Optional<JsonObject> user = Users.find(r.store, r.str("userid"));
        if (!user.isPresent()) {
            return Reply.fail(400, "请先登录");
        }
        if (!r.store.find("seconds", r.str("pid")).isPresent()) {
            return Reply.fail(400, "铺源不存在");
        }
        if (r.str("info").isEmpty()) {
            return Reply.fail(400, "请输入备注内容");
        }
        JsonObject m = new JsonObject();
        m.addProperty("pid", r.integer("pid", 0));
        m.addProperty("userid", Store.integer(user.get(), "id"));
        m.addProperty("info", r.str("info"));
        m.addProperty("time", Store.now());
        r.store.insert("remarks", m);
        return Reply.ok("备注成功", "");
    }

    /** POST user.certificate/xiangqin (userid, pid): the listing's remarks, newest first. */
    static Reply remarks(Request r) {
        Store s = r.store;
        String title = s.find("seconds", r.str("pid")).map(x -> Store.str(x, "title")).orElse("");
        List<JsonElement> rows = s.filter("remarks", m -> Store.str(m, "pid").equals(r.str("pid")))
                .stream().sorted(Store.descending("time", "id")).map(m -> {
                    Optional<JsonObject> author = Users.find(s, Store.str(m, "userid"));
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(m, "id"));
                    item.addProperty("img", r.absolute(author.map(u -> Store.str(u, "headimgurl")).orElse("")));
                    item.addProperty("name", author.map(u -> Store.str(u, "nickname")).orElse(""));
                    item.addProperty("info", Store.str(m, "info"));
                    item.addProperty("time", Store.date(m, "time"));
                    item.addProperty("title", title);
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    // ---- helpers -----------------------------------------------------------------------------

    static double sum(List<JsonObject> rows, String key, Predicate<JsonObject> p) {
        return rows.stream().filter(p).mapToDouble(x -> Store.number(x, key)).sum();
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A unix-time field within the month "yyyy-MM" (a blank month: any). */
    static boolean inMonth(JsonObject row, String key, String month) {
        return Store.date(row, key).startsWith(month);
    }

    private static int listings(Store s, Set<String> users) {
        return s.count("seconds", x -> users.contains(Store.str(x, "user_id")))
                + s.count("rentals", x -> users.contains(Store.str(x, "user_id")));
    }

    private static String daysAgo(int days) {
        JsonObject t = new JsonObject();
        t.addProperty("t", Store.now() - days * 86400L);
        return Store.date(t, "t");
    }
}
