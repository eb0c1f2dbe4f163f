// Backend stand-in: the app's server can't be had; the option lists behind the filters and
// forms (tables industries and options): two-level industries, {id, name} option kinds and the
// price / transfer-fee / area ranges, plus the id -> name lookups the cards need.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

final class Dicts {

    private Dicts() {
    }

    /** Industries: [{id, name, child:[{id, name, streetName, street_name}]}] (children read through getStreetName()). */
    static JsonArray industries(Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject top : store.filter("industries", i -> Store.integer(i, "parent_id") == 0)) {
            int id = Store.integer(top, "id");
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", Store.str(top, "name"));
            JsonArray child = new JsonArray();
            for (JsonObject sub : store.filter("industries", i -> Store.integer(i, "parent_id") == id)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", Store.integer(sub, "id"));
                c.addProperty("name", Store.str(sub, "name"));
                c.addProperty("streetName", Store.str(sub, "name"));
                c.addProperty("street_name", Store.str(sub, "name"));
                child.add(c);
            }
            item.add("child", child);
            out.add(item);
        }
        return out;
    }

    static String industryName(Store store, int id) {
        return store.find("industries", id).map(i -> Store.str(i, "name")).orElse("");
    }

    /** One option kind as [{id, name}]. */
    static JsonArray options(Store store, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject o : ofKind(store, kind)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.integer(o, "id"));
            item.addProperty("name", Store.str(o, "name"));
            out.add(item);
        }
        return out;
    }

    /**
     * A range kind (price, zprice, mianji) as [{name, valueKey: value}] (plus id when withId):
     * the app sends the value back, not the id.
     */
    static JsonArray ranges(Store store, String kind, String valueKey, boolean withId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : ofKind(store, kind)) {
            JsonObject item = new JsonObject();
            if (withId) {
                item.addProperty("id", Store.integer(o, "id"));
            }
            item.addProperty("name", Store.str(o, "name"));
            item.addProperty(valueKey, Store.integer(o, "value"));
            out.add(item);
        }
        return out;
    }

    /** The {min, max} bounds of a range option by its value (max 0 = no upper bound). */
    static Optional<double[]> range(Store store, String kind, String value) {
        return store.first("options", o -> Store.str(o, "kind").equals(kind) && Store.str(o, "value").equals(value))
                .map(o -> new double[]{Store.number(o, "min"), Store.number(o, "max")});
    }

    /** An option's name by id ("" when unknown). */
    static String name(Store store, int id) {
        return store.find("options", id).map(o -> Store.str(o, "name")).orElse("");
    }

    /** The names of a comma-separated id list ("31,32" -> [上水, 下水]). */
    static JsonArray names(Store store, String commaIds) {
        JsonArray out = new JsonArray();
        for (String id : Store.ids(commaIds)) {
            String n = store.find("options", id).map(o -> Store.str(o, "name")).orElse("");
            if (!n.isEmpty()) {
                out.add(n);
            }
        }
        return out;
    }

    private static List<JsonObject> ofKind(Store store, String kind) {
        return store.table("options").stream().filter(o -> Store.str(o, "kind").equals(kind)).collect(Collectors.toList());
    }
}
