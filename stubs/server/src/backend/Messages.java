// Backend stand-in: the app's server can't be had; messages (table messages: userid 0 = to
// everyone, type 0 = system, 1 = service notice): the message tab's summary
// (user.message/message). The message lists are later work and go here.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

final class Messages {

    private Messages() {
    }

    /**
     * POST user.message/message (userid): module.MessageBean.data = {xtitle, xsum, ftitle, fsum}:
     * the newest system / service message the user can see and how many messages addressed to
     * the user are unread. Logged out (no userid): the messages to everyone, counts 0.
     */
    static Reply summary(Request r) {
        String uid = r.str("userid");
        List<JsonObject> seen = r.store.filter("messages", m -> {
            String to = Store.str(m, "userid");
            return to.equals("0") || (!uid.isEmpty() && to.equals(uid));
        });
        JsonObject d = new JsonObject();
        summarise(d, seen, uid, "0", "xtitle", "xsum", "暂无系统消息");
        summarise(d, seen, uid, "1", "ftitle", "fsum", "暂无服务通知");
        return Reply.ok("获取成功", d);
    }

    private static void summarise(JsonObject d, List<JsonObject> seen, String uid, String type,
                                  String titleKey, String sumKey, String none) {
        Optional<JsonObject> newest = seen.stream().filter(m -> Store.str(m, "type").equals(type))
                .max(Comparator.comparingDouble((JsonObject m) -> Store.number(m, "create_time")));
        d.addProperty(titleKey, newest.map(m -> Store.str(m, "title")).orElse(none));
        d.addProperty(sumKey, (int) seen.stream().filter(m -> Store.str(m, "type").equals(type)
                && !uid.isEmpty() && Store.str(m, "userid").equals(uid) && Store.integer(m, "read") == 0).count());
    }

    /**
     * POST user.message/index (userid, type "0" system / "1" service, pages): module.MessageModel
     * data = {list: [{title, content, square: the day sent}], allpage, num}, newest first; the
     * user's own messages of that type are read from now on.
     */
    static Reply list(Request r) {
        String uid = r.str("userid");
        List<JsonObject> rows = r.store.filter("messages", m -> Store.str(m, "type").equals(r.str("type"))
                && (Store.str(m, "userid").equals("0") || (!uid.isEmpty() && Store.str(m, "userid").equals(uid))));
        rows.sort(Store.descending("create_time"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("title", Store.str(m, "title"));
            o.addProperty("content", Store.str(m, "content"));
            o.addProperty("square", Store.date(m, "create_time"));
            list.add(o);
            if (Store.str(m, "userid").equals(uid)) {
                m.addProperty("read", 1);
            }
        }
        return Reply.ok("获取成功", Store.page(list, r.pages()));
    }
}
