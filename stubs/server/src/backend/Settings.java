// Backend stand-in: the app's server can't be had; the settings screen's pages and report
// contacts (table setup, one row) and feedback: its categories (table feedback_types) and what
// users send (table feedback).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Settings {

    private Settings() {
    }

    /** GET user.Setup/index: module.SetupBean.data = {xbbts, bzzx, tsgn (page links), tel, mailbox}. */
    static Reply setup(Request r) {
        return r.store.first("setup", x -> true).map(x -> Reply.ok("获取成功", x))
                .orElseGet(() -> Reply.fail(400, "暂无设置"));
    }

    /** GET user.functional/index: module.FunctionalBean.data = [{name}]. */
    static Reply feedbackTypes(Request r) {
        JsonArray list = new JsonArray();
        r.store.table("feedback_types").forEach(t -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(t, "name"));
            list.add(o);
        });
        return Reply.ok("获取成功", list);
    }

    /** POST user.functional/functional (userid, cat_name, info, img: an uploaded path or "", name, tel): kept in feedback. */
    static Reply feedback(Request r) {
        if (r.str("cat_name").isEmpty() || r.str("info").isEmpty()) {
            return Reply.fail(400, "请填写反馈内容");
        }
        JsonObject f = new JsonObject();
        for (String k : new String[]{"userid", "cat_name", "info", "img", "name", "tel"}) {
            f.addProperty(k, r.str(k));
        }
        f.addProperty("create_time", Store.now());
        r.store.insert("feedback", f);
        return Reply.ok("提交成功，感谢您的反馈", "");
    }
}
