// Backend stand-in: the app's server can't be had; file uploads (multipart): the file is kept
// in the store and served back by GET on the relative path answered in data.
package backend;

final class Uploads {

    private Uploads() {
    }

    /** POST user.foundshop/img: one part "file" (an image) -> data = its relative path. */
    static Reply image(Request r) {
        return keep(r, "file", "images");
    }

    /** POST user.shangs/uploads: one part "image" (an avatar or a video) -> data = its relative path. */
    static Reply media(Request r) {
        return keep(r, "image", "media");
    }

    private static Reply keep(Request r, String part, String folder) {
        Request.Part p = r.file(part);
        if (p == null || p.bytes.length == 0) {
            return Reply.fail(400, "请选择要上传的文件");
        }
        String type = p.contentType.startsWith("multipart/") || p.contentType.isEmpty()
                ? guessType(p.fileName) : p.contentType;
        return Reply.ok("上传成功", r.store.keep(folder, p.fileName, type, p.bytes));
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
