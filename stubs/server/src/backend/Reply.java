// Backend stand-in: the app's server can't be had; a handler's answer: the envelope
// {code, msg, time, data} (success is code 200) with any extra top-level keys, or raw bytes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

public final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success: code 200. data is a JsonElement, a String or a Number (never null: "" instead). */
    public static Reply ok(String msg, Object data) {
        return envelope(200, msg, data, null);
    }

    /** A failure the app toasts or ignores: a code other than 200, data "". */
    public static Reply fail(int code, String msg) {
        return envelope(code, msg, "", null);
    }

    /** The envelope with extra top-level keys (e.g. "status": 1 for the path mo). */
    public static Reply envelope(int code, String msg, Object data, JsonObject extra) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.addProperty("time", Store.now());
        o.add("data", element(data));
        if (extra != null) {
            extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        return json(200, o);
    }

    static Reply json(int httpStatus, JsonElement body) {
        return new Reply(httpStatus, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A stored file or other raw content. */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    private static JsonElement element(Object data) {
        if (data == null) {
            return new JsonPrimitive("");
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        return new JsonPrimitive(String.valueOf(data));
    }
}
