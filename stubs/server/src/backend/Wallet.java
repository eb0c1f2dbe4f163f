// Backend stand-in: the app's server can't be had; the wallet: bank cards (bank_cards),
// withdrawals (withdrawals; the balance fprice and the fee rate servicecharge are the user's),
// expenses (the paid promotion orders), the payment password (users.payments) and rebates
// (rebates). The profile the wallet screens read is Users.profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

final class Wallet {

    private Wallet() {
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---- bank cards --------------------------------------------------------------------------

    private static List<JsonObject> cards(Store s, String userId) {
        return s.filter("bank_cards", c -> Store.str(c, "user_id").equals(userId));
    }

    /** POST user.bank/bank (userid, pages): {allpage, list:[{bank_name, bank_num, id}], num}. */
    static Reply cardList(Request r) {
        List<JsonObject> rows = cards(r.store, r.str("userid")).stream().map(c -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(c, "id"));
            item.addProperty("bank_name", Store.str(c, "bank_name"));
            item.addProperty("bank_num", Store.str(c, "bank_num"));
            return item;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /**
     * POST user.bank/index (userid, bank_name, bank_num) adds a card, user.bank/xgbank (+ id)
     * changes one: data 1 when saved; data 0 (no card saved) while the user has no payment
     * password, which the screen answers with its prompt to set one.
     */
    static Reply saveCard(Request r) {
        Optional<JsonObject> user = Users.find(r.store, r.str("userid"));
        if (!user.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        if (Store.str(user.get(), "payments").isEmpty()) {
            return Reply.ok("请先设置支付密码", 0);
        }
        JsonObject card;
        if (r.path.endsWith("xgbank")) {
            Optional<JsonObject> found = r.store.find("bank_cards", r.str("id"))
                    .filter(c -> Store.str(c, "user_id").equals(r.str("userid")));
            if (!found.isPresent()) {
                return Reply.fail(400, "银行卡不存在");
            }
            card = found.get();
        } else {
            card = new JsonObject();
            card.addProperty("user_id", Store.integer(user.get(), "id"));
            r.store.insert("bank_cards", card);
        }
        card.addProperty("bank_name", r.str("bank_name"));
        card.addProperty("bank_num", r.str("bank_num"));
        return Reply.ok("保存成功", 1);
    }

    /** POST user.bank/scbank (userid, id). */
    static Reply deleteCard(Request r) {
        boolean mine = r.store.find("bank_cards", r.str("id")).filter(c -> Store.str(c, "user_id").equals(r.str("userid"))).isPresent();
        return mine && r.store.delete("bank_cards", r.str("id")) ? Reply.ok("删除成功", "") : Reply.fail(400, "银行卡不存在");
    }

    // ---- withdrawals -------------------------------------------------------------------------

    /**
     * POST user.Balance/index (userid, bank_id, price, payments, servicecharge = the rate the
     * screen showed): with the right payment password and one of the user's cards, price (more
     * than 0, at most the balance) leaves the balance and becomes a withdrawal in review (status
     * 0) whose fee is price × rate.
     */
    static Reply withdraw(Request r) {
        Optional<JsonObject> user = Users.find(r.store, r.str("userid"));
        if (!user.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        JsonObject u = user.get();
        if (Store.str(u, "payments").isEmpty() || !Store.str(u, "payments").equals(r.str("payments"))) {
            return Reply.fail(400, "支付密码错误");
        }
        Optional<JsonObject> card = r.store.find("bank_cards", r.str("bank_id")).filter(c -> Store.str(c, "user_id").equals(r.str("userid")));
        if (!card.isPresent()) {
            return Reply.fail(400, "请选择银行卡");
        }
        double price;
        try {
            price = Double.parseDouble(r.str("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || price > Store.number(u, "fprice") + 1e-9) {
            return Reply.fail(400, "提现金额超出余额");
        }
        u.addProperty("fprice", money(Store.number(u, "fprice") - price));
        JsonObject w = new JsonObject();
        w.addProperty("user_id", Store.integer(u, "id"));
        w.addProperty("bank_name", Store.str(card.get(), "bank_name"));
        w.addProperty("bank_num", Store.str(card.get(), "bank_num"));
        w.addProperty("price", money(price));
        w.addProperty("servicecharge", money(price * Store.number(u, "servicecharge")));
        w.addProperty("status", 0);
        w.addProperty("transaction", "");
        w.addProperty("create_time", Store.now());
        r.store.insert("withdrawals", w);
        w.addProperty("bank_order", "TX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + Store.integer(w, "id"));
        return Reply.ok("提现申请已提交", "");
    }

    /** A withdrawal as the bills show it: {bank_name, bank_num, bank_order, id, status, pirce (sic), time}. */
    private static JsonObject bill(JsonObject w) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"bank_name", "bank_num", "bank_order"}) {
            b.addProperty(k, Store.str(w, k));
        }
        b.addProperty("id", Store.integer(w, "id"));
        b.addProperty("status", Store.integer(w, "status"));
        b.addProperty("pirce", Store.str(w, "price"));
        b.addProperty("time", Store.date(w, "create_time"));
        return b;
    }

    /**
     * POST user.Balance/balance (userid, pages, type 0 in review / 1 done / 3 all, time
     * yyyy-MM): the user's withdrawals of that month, newest first, paged.
     */
    static Reply bills(Request r) {
        String type = r.str("type");
        List<JsonObject> rows = r.store.filter("withdrawals", w -> Store.str(w, "user_id").equals(r.str("userid"))
                        && Store.date(w, "create_time").startsWith(r.str("time"))
                        && (type.equals("3") || type.equals(Store.integer(w, "status") == 0 ? "0" : "1")))
                .stream().sorted(Store.descending("create_time")).map(Wallet::bill).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /** POST user.Balance/details (id, bank_order): the bill with servicecharge = the fee and transaction. */
    static Reply billDetails(Request r) {
        Optional<JsonObject> w = r.store.find("withdrawals", r.str("id"))
                .filter(x -> Store.str(x, "bank_order").equals(r.str("bank_order")));
        if (!w.isPresent()) {
            return Reply.fail(400, "账单不存在");
        }
        JsonObject b = bill(w.get());
        b.addProperty("servicecharge", Store.str(w.get(), "servicecharge"));
        b.addProperty("transaction", Store.str(w.get(), "transaction"));
        return Reply.ok("获取成功", b);
    }

    /**
     * POST user.Identity/consumption (userid, pages, type 0 转铺 / 1 找铺): the paid promotion
     * orders of seconds or rentals, {create_time, id, ordernum, price, title, trade_type, type
     * 0 安选 / 1 精选 / 2 置顶}, paged.
     */
    static Reply expenses(Request r) {
        String kind = r.str("type").equals("1") ? "rentals" : "seconds";
        List<JsonObject> rows = Orders.paid(r.store, r.str("userid"), kind).stream().map(o -> {
            JsonObject e = new JsonObject();
            e.addProperty("id", Store.integer(o, "id"));
            e.addProperty("create_time", Store.date(o, "pay_time"));
            e.addProperty("ordernum", Store.str(o, "ordernum"));
            e.addProperty("price", Store.str(o, "price"));
            e.addProperty("title", Store.str(o, "title"));
            e.addProperty("trade_type", Orders.method(o));
            e.addProperty("type", Store.integer(o, "type"));
            return e;
        }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    // ---- the payment password ---------------------------------------------------------------

    /** POST user.Identity/paymentss (userid, payments): checks the current payment password. */
    static Reply checkPassword(Request r) {
        boolean right = Users.find(r.store, r.str("userid")).map(u -> !Store.str(u, "payments").isEmpty()
                && Store.str(u, "payments").equals(r.str("payments"))).orElse(false);
        return right ? Reply.ok("验证成功", "") : Reply.fail(400, "原支付密码错误");
    }

    /** POST user.Identity/oneself (userid, identity_name, identity_number): the verified identity's own name and number. */
    static Reply checkIdentity(Request r) {
        boolean same = Users.find(r.store, r.str("userid")).map(u -> Store.integer(u, "zts") == 1
                && Store.str(u, "identity_name").equals(r.str("identity_name"))
                && Store.str(u, "identity_number").equalsIgnoreCase(r.str("identity_number"))).orElse(false);
        return same ? Reply.ok("验证成功", "") : Reply.fail(400, "身份信息不一致");
    }

    /** POST user.Identity/payments (userid, pwd, pwds): sets the payment password (six digits, twice the same). */
    static Reply setPassword(Request r) {
        Optional<JsonObject> user = Users.find(r.store, r.str("userid"));
        if (!user.isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        if (!r.str("pwd").matches("\\d{6}") || !r.str("pwd").equals(r.str("pwds"))) {
            return Reply.fail(400, "两次输入密码不一致");
        }
        user.get().addProperty("payments", r.str("pwd"));
        return Reply.ok("支付密码设置成功", "");
    }

    // ---- rebates ------------------------------------------------------------------------------

    /** POST user.rebate/index (uid): the user's rebates, newest first, [{title, time}] (no paging). */
    static Reply rebates(Request r) {
        if (!Users.find(r.store, r.str("uid")).isPresent()) {
            return Reply.fail(400, "用户不存在");
        }
        JsonArray data = new JsonArray();
        r.store.filter("rebates", x -> Store.str(x, "user_id").equals(r.str("uid"))).stream()
                .sorted(Store.descending("create_time")).forEach(x -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", Store.str(x, "title"));
                    item.addProperty("time", Store.date(x, "create_time"));
                    data.add(item);
                });
        return Reply.ok("获取成功", data);
    }
}
