// Backend stand-in: the app's server can't be had; cities, their districts and streets
// (tables cities, districts, streets): the city picker (remen) and the place helpers that the
// lists, dictionaries and cards use.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Optional;

final class Places {

    private Places() {
    }

    /** GET remen: {remen:[{id, name, pinyin}] hot cities, citys:[{id, name, pinyin}] every city, by pinyin}. */
    static Reply hotCities(Request r) {
        JsonArray remen = new JsonArray();
        JsonArray citys = new JsonArray();
        r.store.table("cities").stream()
                .sorted(Comparator.comparing((JsonObject c) -> Store.str(c, "pinyin")))
                .forEach(c -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.integer(c, "id"));
                    item.addProperty("name", Store.str(c, "name"));
                    item.addProperty("pinyin", Store.str(c, "pinyin"));
                    citys.add(item);
                    if (Store.integer(c, "hot") == 1) {
                        remen.add(item.deepCopy());
                    }
                });
        JsonObject data = new JsonObject();
        data.add("remen", remen);
        data.add("citys", citys);
        return Reply.ok("获取成功", data);
    }

    /** The city a name means ("西安" or "西安市"); empty when unknown or blank. */
    static Optional<JsonObject> cityByName(Store store, String name) {
        String want = name.trim().replaceFirst("市$", "");
        if (want.isEmpty()) {
            return Optional.empty();
        }
        return store.first("cities", c -> Store.str(c, "name").equals(want));
    }

    /**
     * The city filter of a request's "city" field: 0 = no filter (field blank), -1 = a name no
     * city has (so nothing matches), else the city's id.
     */
    static int cityFilter(Request r) {
        String name = r.str("city");
        if (name.isEmpty()) {
            return 0;
        }
        return cityByName(r.store, name).map(c -> Store.integer(c, "id")).orElse(-1);
    }

    static String cityName(Store store, int id) {
        return store.find("cities", id).map(c -> Store.str(c, "name")).orElse("");
    }

    static String districtName(Store store, int id) {
        return store.find("districts", id).map(c -> Store.str(c, "name")).orElse("");
    }

    static String streetName(Store store, int id) {
        return store.find("streets", id).map(c -> Store.str(c, "name")).orElse("");
    }

    /**
     * The districts of a city with their streets, as the filter and form dictionaries carry them:
     * [{id, areaName, area_name, child:[{id, streetName, street_name}]}] (the app reads the names
     * through getAreaName()/getStreetName(), so both spellings are sent).
     */
    static JsonArray districts(Store store, int cityId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : store.filter("districts", d -> Store.integer(d, "city_id") == cityId)) {
            int id = Store.integer(d, "id");
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("areaName", Store.str(d, "name"));
            item.addProperty("area_name", Store.str(d, "name"));
            JsonArray child = new JsonArray();
            for (JsonObject s : store.filter("streets", s -> Store.integer(s, "district_id") == id)) {
                JsonObject street = new JsonObject();
                street.addProperty("id", Store.integer(s, "id"));
                street.addProperty("streetName", Store.str(s, "name"));
                street.addProperty("street_name", Store.str(s, "name"));
                child.add(street);
            }
            item.add("child", child);
            out.add(item);
        }
        return out;
    }
}
