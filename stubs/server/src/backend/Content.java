// Backend stand-in: the app's server can't be had; editorial content: the service centre
// (user.fwsc/index, table fwsc). News, guides, stories, praise and settings are later work and
// go here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
}
