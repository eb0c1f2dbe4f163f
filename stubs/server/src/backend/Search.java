// Backend stand-in: the app's server can't be had; the keyword search (view/search): hot words
// (hot; table hot_words), suggestions while typing (mo), and the result tabs beside the shops
// (Secondsz): demands (Rentalsz), praise (evaluate/search) and success stories (user.Story/story),
// each as the search screen sends it: the city and the keyword.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

final class Search {

    private Search() {
    }

    /** POST hot (userId, city): HotDataBean.data = [{keyword}]. */
    static Reply hotWords(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject w : r.store.table("hot_words")) {
            JsonObject item = new JsonObject();
            item.addProperty("keyword", Store.str(w, "keyword"));
            data.add(item);
        }
        return Reply.ok("获取成功", data);
    }

    /**
     * POST mo (title): SearchLinkBean.data.productlist = [{title}], up to 10 published shops whose
     * title holds the text; success is the extra top-level status 1.
     */
    static Reply suggestions(Request r) {
        String text = r.str("title");
        JsonArray list = new JsonArray();
        r.store.filter("seconds", o -> Seconds.published(o) && !text.isEmpty() && Store.str(o, "title").contains(text))
                .stream().sorted(Store.descending("hits")).limit(10).forEach(o -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", Store.str(o, "title"));
                    list.add(item);
                });
        JsonObject data = new JsonObject();
        data.add("productlist", list);
        JsonObject extra = new JsonObject();
        extra.addProperty("status", 1);
        return Reply.envelope(200, "获取成功", data, extra);
    }

    /**
     * POST Rentalsz (city, keyword, pages; the search tab sends no other filter): module.DemandListModel
     * = {info:{list, allpage, num}, list: [], zjkimg: []} of the city's active demands whose title,
     * planned business or industry holds the keyword, newest first.
     */
    static Reply demands(Request r) {
        String keyword = r.str("keyword");
        int city = Places.cityFilter(r);
        List<JsonObject> rows = r.store.filter("rentals", o -> Rentals.active(o) && Seconds.inCity(o, city)
                        && (Store.str(o, "title") + Store.str(o, "types")
                        + Dicts.industryName(r.store, Store.integer(o, "cateone"))).contains(keyword))
                .stream().sorted(Store.descending("create_time")).map(o -> Rentals.card(r, o)).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.add("info", Store.page(rows, r.pages()));
        data.add("list", new JsonArray());
        data.add("zjkimg", new JsonArray());
        return Reply.ok("获取成功", data);
    }

    /**
     * POST evaluate/search (type 2: name holds the text, 3: the day "yyyy-M-d"; name, pages):
     * PraiseData.data = {list:[{name, title, tag, create_time, img, tel}], allpage}, newest first.
     */
    static Reply praise(Request r) {
        String name = r.str("name");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
        List<JsonObject> rows = r.store.filter("evaluations", e -> r.integer("type", 2) == 3
                        ? day.format(new Date((long) Store.number(e, "create_time") * 1000)).equals(name)
                        : Store.str(e, "name").contains(name))
                .stream().sorted(Store.descending("create_time")).map(e -> {
                    JsonObject item = e.deepCopy();
                    item.addProperty("create_time", Store.date(e, "create_time"));
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }

    /**
     * POST user.Story/story (pages, keyword, city): SucessModel.data = {allpage, list:[{id, title,
     * img, hits, create_time}]}, the city's stories whose title holds the keyword, newest first.
     */
    static Reply stories(Request r) {
        int city = Places.cityFilter(r);
        List<JsonObject> rows = r.store.filter("stories", st -> Seconds.inCity(st, city)
                        && Store.str(st, "title").contains(r.str("keyword")))
                .stream().sorted(Store.descending("create_time")).map(st -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(st, "id"));
                    item.addProperty("title", Store.str(st, "title"));
                    item.addProperty("img", Store.str(st, "img"));
                    item.addProperty("hits", Store.integer(st, "hits"));
                    item.addProperty("create_time", Store.date(st, "create_time"));
                    return item;
                }).collect(Collectors.toList());
        return Reply.ok("获取成功", Store.page(rows, r.pages()));
    }
}
