// Backend stand-in: the app's server can't be had; my shop listings (转铺, table seconds) and my
// demands (找铺, table rentals) as their owner manages them (the status tabs are Shops'
// user.shop/seconds and user.msg/rental): refresh, one-key refresh, take down, the 安选 refund,
// the progress log (table progress: {kind = the table, pid, info, time}), and the older "my
// published" lists with delete and review history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

final class MyListings {

    private MyListings() {
    }

    /** Status as the older lists show it, by status code: seconds and rentals. */
    private static final String[] SECONDS_STATUS = {"审核中", "审核通过", "审核未通过", "已下架", "已完成", "审核通过"};
    private static final String[] RENTALS_STATUS = {"审核中", "审核通过", "已下架", "审核通过", "已完成", "审核未通过"};

    /** Shown and so refreshable: seconds 1 转铺中 / 5 推广中, rentals 1 找铺中 / 3 推广中. */
    static boolean online(String table, JsonObject row) {
        int status = Store.integer(row, "status");
        return status == 1 || status == (table.equals("seconds") ? 5 : 3);
    }

    /** The row of table with the id in field idField, owned by the user in field userField. */
    static Optional<JsonObject> own(Request r, String table, String userField, String idField) {
        String uid = r.str(userField);
        return r.store.find(table, r.str(idField)).filter(row -> !uid.isEmpty() && Store.str(row, "user_id").equals(uid));
    }

    private static List<JsonObject> mine(Request r, String table, String userField) {
        return r.store.filter(table, row -> Store.str(row, "user_id").equals(r.str(userField)))
                .stream().sorted(Store.descending("create_time", "id")).collect(Collectors.toList());
    }

    /** A line in a listing's progress log. */
    static void log(Store s, String table, JsonObject row, String info) {
        JsonObject line = new JsonObject();
        line.addProperty("kind", table);
        line.addProperty("pid", Store.integer(row, "id"));
        line.addProperty("info", info);
        line.addProperty("time", Store.now());
        s.insert("progress", line);
    }

    private static String zt(JsonObject row) {
        return Store.str(row, "zt").isEmpty() ? "0" : Store.str(row, "zt");
    }

    /** POST user.refresh/indexs | index (userid, id): the user's shown listing or demand moves up (refreshed now). */
    static Reply refresh(Request r, String table) {
        Optional<JsonObject> row = own(r, table, "userid", "id").filter(o -> online(table, o));
        if (!row.isPresent()) {
            return Reply.fail(400, "只能刷新展示中的信息");
        }
        touch(r.store, table, row.get());
        return Reply.ok("刷新成功", "");
    }

    /** POST user.refresh/onekeys | onekey (userid): every shown listing or demand of the user refreshed. */
    static Reply refreshAll(Request r, String table) {
        List<JsonObject> rows = r.store.filter(table, o -> Store.str(o, "user_id").equals(r.str("userid")) && online(table, o));
        if (rows.isEmpty()) {
            return Reply.fail(400, "暂无可刷新的信息");
        }
        rows.forEach(o -> touch(r.store, table, o));
        return Reply.ok("已刷新" + rows.size() + "条信息", "");
    }

    /** The lists sort on create_time (shown as the last refresh), so a refresh moves the row up. */
    private static void touch(Store s, String table, JsonObject row) {
        row.addProperty("create_time", Store.now());
        log(s, table, row, "刷新信息");
    }

    /** POST user.refresh/zshangs | zshang (userid, id): the shown listing or demand taken down (seconds 3, rentals 2). */
    static Reply takeDown(Request r, String table) {
        Optional<JsonObject> row = own(r, table, "userid", "id").filter(o -> online(table, o));
        if (!row.isPresent()) {
            return Reply.fail(400, "只能下架展示中的信息");
        }
        row.get().addProperty("status", table.equals("seconds") ? 3 : 2);
        log(r.store, table, row.get(), "下架");
        return Reply.ok("下架成功", "");
    }

    /** POST user.refund/index | refunds (uid, pid): asks for the 安选 money back: zt "1" (refunding); only with 安选 (tag 1) not yet asked. */
    static Reply refund(Request r, String table) {
        Optional<JsonObject> row = own(r, table, "uid", "pid");
        if (!row.isPresent()) {
            return Reply.fail(400, "信息不存在");
        }
        if (Store.integer(row.get(), "tag") != 1 || !zt(row.get()).equals("0")) {
            return Reply.fail(400, "未开通安选或已申请过退款");
        }
        row.get().addProperty("zt", "1");
        log(r.store, table, row.get(), "申请安选退款");
        return Reply.ok("退款申请已提交", "");
    }

    /** POST user.refresh/speeds | speed (userid, pages, id): module.RefreshSpeedsData: the progress log of one listing or demand, newest first: [{id, info, time}]. */
    static Reply progress(Request r, String table) {
        List<JsonObject> rows = lines(r, table, r.str("id")).stream().map(o -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.integer(o, "id"));
            c.addProperty("info", Store.str(o, "info"));
            c.addProperty("time", Store.date(o, "time"));
            return c;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    private static List<JsonObject> lines(Request r, String table, String pid) {
        return r.store.filter("progress", o -> Store.str(o, "kind").equals(table) && Store.str(o, "pid").equals(pid))
                .stream().sorted(Store.descending("time", "id")).collect(Collectors.toList());
    }

    /** POST user.record/index (shopid): module.HisShenHeBean.data = [{title, time}]: a seconds listing's log, newest first. */
    static Reply reviews(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : lines(r, "seconds", r.str("shopid"))) {
            JsonObject c = new JsonObject();
            c.addProperty("title", Store.str(o, "info"));
            c.addProperty("time", Store.date(o, "time"));
            out.add(c);
        }
        return Reply.ok("获取成功", out);
    }

    /**
     * POST user.shop/index | user.msg/index (userid, pages): the older lists of every listing
     * (module.PublisPaveModel) or demand (module.FindPaveMineModel) of the user, newest first:
     * the list card, status as text ("审核通过" = shown) and zt as an int.
     */
    static Reply published(Request r, String table) {
        boolean seconds = table.equals("seconds");
        List<JsonElement> rows = mine(r, table, "userid").stream().map(o -> {
            JsonObject c = seconds ? Seconds.card(r, o) : Rentals.card(r, o);
            c.addProperty("area_name", Places.districtName(r.store, Store.integer(o, "area")));
            c.addProperty("street_name", Places.streetName(r.store, Store.integer(o, "street")));
            c.addProperty("create_time", Store.date(o, "create_time"));
            int status = Store.integer(o, "status");
            c.addProperty("status", (seconds ? SECONDS_STATUS : RENTALS_STATUS)[Math.max(0, Math.min(5, status))]);
            c.addProperty("zt", Integer.parseInt(zt(o)));
            return c;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /** POST user.shan/index | user.shan/delete (uid, pid): the user's listing or demand deleted. */
    static Reply delete(Request r, String table) {
        Optional<JsonObject> row = own(r, table, "uid", "pid");
        if (!row.isPresent()) {
            return Reply.fail(400, "信息不存在");
        }
        r.store.delete(table, Store.str(row.get(), "id"));
        return Reply.ok("删除成功", "");
    }
}
