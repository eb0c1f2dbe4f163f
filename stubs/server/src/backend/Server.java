// Backend stand-in: the app's server can't be had; this small working replacement answers the
// app's Retrofit calls on 127.0.0.1 from in-memory records (Store), path by path (Routes).
// Start alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.Server [-Dexec.args=PORT]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class Server {

    private final HttpServer http;
    private final Store store;
    private final String url;

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1 at port (0 = any free port), with the records of the data file. */
    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server server = new Server(http, new Store());
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/": the app's base URL. */
    public String url() {
        return url;
    }

    /** The records, for tests that want to look at or change them. */
    public Store store() {
        return store;
    }

    /** Every record back to the data file's state. */
    public void reset() {
        store.reset();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        Server server = start(port);
        System.out.println("backend stand-in listening on " + server.url());
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- one exchange ------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Request.Part> files = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(type, body, fields, files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        log(method + " " + path + " " + fields + (files.isEmpty() ? "" : " files=" + files.keySet()));

        Handler handler = Routes.TABLE.get(path);
        if (handler != null) {
            Request request = new Request(method, path, fields, files, store, url);
            synchronized (store) {
                return handler.handle(request);
            }
        }
        if (method.equals("GET")) {
            Store.Upload upload = store.file(path);
            if (upload != null) {
                return Reply.bytes(upload.contentType, upload.bytes);
            }
            if (path.matches("(?i).+\\.(png|jpe?g|gif)$")) {
                return Reply.bytes("image/png", placeholder(path));
            }
        }
        return Reply.fail(404, "没有这个接口: " + path);
    }

    /** A path handler: one per app path, listed in Routes. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request);
    }

    // ---- request bodies ----------------------------------------------------------------------

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: parts with a filename are files, the others text fields. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> fields,
                                       Map<String, Request.Part> files) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher fileName = FILENAME.matcher(headers);
                if (fileName.find()) {
                    String partType = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            partType = line.substring("content-type:".length()).trim();
                        }
                    }
                    files.put(name.group(1), new Request.Part(fileName.group(1), partType, content));
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The sample records' pictures are not shipped: a plain tile coloured after the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (path.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.9f));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.6f));
        g.fillRect(40, 45, 80, 50);
        g.fillPolygon(new int[]{30, 80, 130}, new int[]{50, 20, 50}, 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
