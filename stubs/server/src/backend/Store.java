// Backend stand-in: the app's server can't be had; these are its records, kept in memory.
// Named tables of JSON objects loaded from backend/data.json (stubs/server/data, a test resource
// root), with ids, find/filter/page helpers, uploaded files and the SMS codes sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    /** Rows per page of every paged list (the app sends no page size). */
    public static final int PAGE_SIZE = 20;
    /** The data file, on the class path. */
    public static final String DATA = "backend/data.json";

    private final JsonObject original;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    /** Uploaded files by the relative path the upload answered. */
    private final Map<String, Upload> files = new HashMap<>();
    /**
     * SMS codes by "phone/types": {code, expires}. user.login/ajaxCode makes a random code, keeps
     * it here and prints it to the server's log; the paths that take a code check it (Users).
     */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** Unix seconds at the last load: the data file's negative times count back from here. */
    private long loadedAt;

    /** A stored upload. */
    public static final class Upload {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Store() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IllegalStateException(DATA + " is not on the class path");
            }
            original = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    /** Every table back to the data file's rows; uploads and SMS codes are dropped. */
    public synchronized void reset() {
        loadedAt = System.currentTimeMillis() / 1000;
        tables.clear();
        nextIds.clear();
        files.clear();
        smsCodes.clear();
        for (Map.Entry<String, JsonElement> e : original.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                absoluteTimes(copy);
                rows.add(copy);
            }
            tables.put(e.getKey(), rows);
        }
    }

    /** Fields named *time holding a negative number are seconds before the load. */
    private void absoluteTimes(JsonObject row) {
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            JsonElement v = f.getValue();
            if (f.getKey().endsWith("time") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                    && v.getAsLong() < 0) {
                f.setValue(new JsonPrimitive(loadedAt + v.getAsLong()));
            }
        }
    }

    // ---- tables ------------------------------------------------------------------------------

    /** The rows of a table (a new, empty table when the name is unknown). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized Optional<JsonObject> first(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).findFirst();
    }

    public synchronized int count(String table, Predicate<JsonObject> p) {
        return (int) table(table).stream().filter(p).count();
    }

    /** The row whose "id" equals id (as text, so "7" finds 7). */
    public synchronized Optional<JsonObject> find(String table, Object id) {
        String want = String.valueOf(id).trim();
        if (want.isEmpty()) {
            return Optional.empty();
        }
        return first(table, r -> str(r, "id").equals(want));
    }

    /** Adds a row with the next free id (the largest id + 1) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        int id = nextIds.computeIfAbsent(table,
                k -> rows.stream().mapToInt(r -> integer(r, "id")).max().orElse(0) + 1);
        nextIds.put(table, id + 1);
        row.addProperty("id", id);
        rows.add(row);
        return row;
    }

    public synchronized boolean delete(String table, Object id) {
        String want = String.valueOf(id);
        return table(table).removeIf(r -> str(r, "id").equals(want));
    }

    /**
     * One page of rows (pages counts from 1; below 1 reads as 1) as the app reads it:
     * {list, allpage, num} with allpage = ceil(num / 20).
     */
    public static JsonObject page(List<? extends JsonElement> rows, int pages) {
        int num = rows.size();
        int page = Math.max(1, pages);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(num, page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("allpage", (num + PAGE_SIZE - 1) / PAGE_SIZE);
        o.addProperty("num", num);
        return o;
    }

    /** Sorts on several keys: numbers descending, in the given order (e.g. promoted first). */
    public static Comparator<JsonObject> descending(String... keys) {
        Comparator<JsonObject> c = (a, b) -> 0;
        for (String k : keys) {
            c = c.thenComparing(Comparator.comparingDouble((JsonObject r) -> number(r, k)).reversed());
        }
        return c;
    }

    /** The unused SMS code last sent to phone for types, or null (no SMS can be sent: tests read it here). */
    public synchronized String smsCode(String phone, int types) {
        JsonObject c = smsCodes.get(phone + "/" + types);
        return c == null ? null : str(c, "code");
    }

    // ---- uploads -----------------------------------------------------------------------------

    /** Keeps an uploaded file and returns the relative path it is served back on. */
    public synchronized String keep(String folder, String fileName, String contentType, byte[] bytes) {
        String clean = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "");
        if (clean.isEmpty()) {
            clean = "file";
        }
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String path = "uploads/" + folder + "/" + day + "/" + (files.size() + 1) + "_" + clean;
        files.put(path, new Upload(clean, contentType, bytes));
        return path;
    }

    public synchronized Upload file(String path) {
        return files.get(path);
    }

    // ---- field helpers (tolerant: missing or null fields read as "" / 0) ----------------------

    public static String str(JsonObject r, String key) {
        JsonElement v = r == null ? null : r.get(key);
        if (v == null || v.isJsonNull()) {
            return "";
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static double number(JsonObject r, String key) {
        try {
            return Double.parseDouble(str(r, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int integer(JsonObject r, String key) {
        return (int) number(r, key);
    }

    /** A comma-separated id field ("1,2,4") as a list, blanks dropped. */
    public static List<String> ids(String commaSeparated) {
        return Arrays.stream(commaSeparated.split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** Unix seconds now. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A stored unix time as the app shows it ("2024-05-01"). */
    public static String date(JsonObject r, String key) {
        long t = (long) number(r, key);
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
    }
}
