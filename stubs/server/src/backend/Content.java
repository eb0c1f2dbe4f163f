// Backend stand-in: the app's server can't be had; editorial content: the service centre
// (table fwsc), guides (news by news_categories), headlines (notices), praise (evaluations) and
// a success story (stories); their search (evaluate/search, user.Story/story) is in Search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Content {

    private Content() {
    }

    /** GET user.fwsc/index: module.FwscBean.data = [{id, img, title}] (the app shows three). */
    static Reply serviceCentre(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject f : r.store.table("fwsc")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(f, "id"));
            item.addProperty("img", Store.str(f, "img"));
            item.addProperty("title", Store.str(f, "title"));
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /** POST homes: the guide categories [{id, name}]. */
    static Reply guideCategories(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : r.store.table("news_categories")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(c, "id"));
            item.addProperty("name", Store.str(c, "name"));
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /** POST newss (type = category id, "0" all; pages): articles, newest first. */
    static Reply guides(Request r) {
        return Reply.ok("获取成功", newest(r, "news", n -> !r.given("type") || Store.str(n, "category").equals(r.str("type")),
                n -> fields(n, "id", "title", "img", "name", "description")));
    }

    /** POST user.xw/xw (pages): the headlines {title, create_time, link}, newest first. */
    static Reply headlines(Request r) {
        return Reply.ok("获取成功", newest(r, "notices", n -> true, n -> fields(n, "title", "link")));
    }

    /** POST evaluate/evaluate (pages): {info: a page of evaluations, backimg: the page's banners}. */
    static Reply praise(Request r) {
        JsonObject d = new JsonObject();
        d.add("info", newest(r, "evaluations", e -> true, Content::evaluation));
        d.add("backimg", Home.banners(r.store, "praise", "link"));
        return Reply.ok("获取成功", d);
    }

    /** POST user.Story/index (id): {info: the story with its html content, list: the others}; a view. */
    static Reply story(Request r) {
        Optional<JsonObject> found = r.store.find("stories", r.str("id"));
        if (!found.isPresent()) {
            return Reply.fail(400, "案例不存在");
        }
        JsonObject st = found.get();
        st.addProperty("hits", Store.integer(st, "hits") + 1);
        JsonObject info = story(st);
        info.addProperty("content", Store.str(st, "content"));
        JsonArray others = new JsonArray();
        r.store.filter("stories", o -> o != st && Store.integer(o, "city") == Store.integer(st, "city"))
                .stream().sorted(Store.descending("create_time")).forEach(o -> others.add(story(o)));
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", others);
        return Reply.ok("获取成功", d);
    }

    private static JsonObject story(JsonObject st) {
        JsonObject item = fields(st, "title", "img");
        item.addProperty("id", Store.integer(st, "id"));
        item.addProperty("hits", Store.integer(st, "hits"));
        return item;
    }

    private static JsonObject evaluation(JsonObject e) {
        JsonObject item = fields(e, "name", "title", "tag", "tel");
        item.add("img", e.has("img") ? e.get("img") : new JsonArray());
        return item;
    }

    /** The matching rows newest first, one page {list, allpage, num}, each with its date. */
    private static JsonObject newest(Request r, String table, Predicate<JsonObject> p,
                                     java.util.function.Function<JsonObject, JsonObject> item) {
        List<JsonElement> rows = r.store.filter(table, p).stream().sorted(Store.descending("create_time", "id"))
                .map(row -> {
                    JsonObject o = item.apply(row);
                    o.addProperty("create_time", Store.date(row, "create_time"));
                    return o;
                }).collect(Collectors.toList());
        return Store.page(rows, r.pages());
    }

    private static JsonObject fields(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, Store.str(row, k));
        }
        return o;
    }
}
