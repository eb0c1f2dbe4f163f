// Backend stand-in: the app's server can't be had; one request as the handlers see it:
// form-urlencoded POST fields, query-string fields and multipart parts (text parts as fields,
// file parts kept aside), plus the records and the server's own URL.
package backend;

import java.util.Collections;
import java.util.Map;

public final class Request {

    /** A multipart file part. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path as matched: no leading slash, case kept. */
    public final String path;
    public final Store store;
    private final Map<String, String> fields;
    private final Map<String, Part> files;
    private final String baseUrl;

    Request(String method, String path, Map<String, String> fields, Map<String, Part> files, Store store,
            String baseUrl) {
        this.method = method;
        this.path = path;
        this.fields = fields;
        this.files = files;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** A field's value, trimmed; "" when absent (Retrofit leaves out null fields). */
    public String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** A field as an int, or def when absent or not a number. */
    public int integer(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The "pages" field: 1-based, 1 when absent. */
    public int pages() {
        return Math.max(1, integer("pages", 1));
    }

    /** True when the field is sent and means a filter: not "" and not the app's "不限" id 0. */
    public boolean given(String name) {
        String v = str(name);
        return !v.isEmpty() && !v.equals("0");
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** An absolute URL on this server for a relative path (kept as is when already absolute). */
    public String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
