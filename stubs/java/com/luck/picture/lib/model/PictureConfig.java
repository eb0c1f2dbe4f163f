// Stand-in for PictureSelector 1.x (not served here): openPhoto opens the system picker
// (ACTION_GET_CONTENT, videos or images as the options say) and startOpenCamera the camera app;
// the chosen files are copied into the app's cache and handed to the callback as LocalMedia.
// The result comes back through a headless fragment, so no Activity has to be declared.
// externalPictureVideo plays a file or URL.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {

    private static final PictureConfig INSTANCE = new PictureConfig();
    private static final String FRAGMENT_TAG = "PictureConfigStandIn";
    private static final int REQUEST_CODE = 0x3c;

    private FunctionOptions options = new FunctionOptions.Builder().create();

    public interface OnSelectResultCallback {

        void onSelectSuccess(List<LocalMedia> resultList);

    }

    private PictureConfig() {
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /** Lets the user pick up to getMaxSelectNum videos or images from the device. */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(isVideo() ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.getMaxSelectNum() > 1);
        start(activity, intent, callback);
    }

    /** Records a video (of at most getRecordVideoSecond seconds) or takes a photo. */
    public void startOpenCamera(Activity activity, OnSelectResultCallback callback) {
        // No EXTRA_OUTPUT is passed, so a camera app hands back only the small thumbnail bitmap in
        // the "data" extra, and onActivityResult saves that thumbnail. The library gives the
        // camera an output file and receives the full-size photo.
        Intent intent = new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (isVideo() && options.getRecordVideoSecond() > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.getRecordVideoSecond());
        }
        start(activity, intent, callback);
    }

    /**
     * Opens a URL or content address in a player app (ACTION_VIEW). A local file is played in a
     * dialog here, because the app has no FileProvider through which to share it.
     */
    public void externalPictureVideo(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("content://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(path), mimeType(path));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有可以播放的应用", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        VideoView video = new VideoView(context);
        video.setMediaController(new MediaController(context));
        video.setVideoPath(path);
        new AlertDialog.Builder(context).setView(video).show();
        video.start();
    }

    private boolean isVideo() {
        return options.getType() == FunctionOptions.TYPE_VIDEO;
    }

    private static String mimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "video/*" : type;
    }

    private void start(Activity activity, Intent intent, OnSelectResultCallback callback) {
        MediaFragment fragment = new MediaFragment();
        fragment.callback = callback;
        fragment.video = isVideo();
        fragment.maxSelectNum = Math.max(1, options.getMaxSelectNum());
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            Toast.makeText(activity, "没有可用的相册或相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** Receives the picker's answer, copies the files and calls back; then removes itself. */
    public static class MediaFragment extends Fragment {

        OnSelectResultCallback callback;
        boolean video;
        int maxSelectNum = 1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || activity == null || callback == null) {
                return;
            }
            List<LocalMedia> result = new ArrayList<>();
            for (Uri uri : uris(data)) {
                // The system picker cannot cap how many files are chosen, so files past
                // maxSelectNum are silently left out of the result. The library's own grid instead
                // refuses further picks once the maximum is reached.
                if (result.size() < maxSelectNum) {
                    addMedia(result, activity, uri, null);
                }
            }
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (result.isEmpty() && thumbnail instanceof Bitmap) {
                addMedia(result, activity, null, (Bitmap) thumbnail);
            }
            if (!result.isEmpty()) {
                callback.onSelectSuccess(result);
            }
        }

        private static List<Uri> uris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private void addMedia(List<LocalMedia> result, Context context, Uri uri, Bitmap bitmap) {
            String path;
            try {
                path = uri == null ? save(context, bitmap) : copy(context, uri);
            } catch (IOException e) {
                Toast.makeText(context, "无法读取所选文件", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only path and type are set here. Duration, crop path and compress path are left
            // unset, whereas the library fills them from the media store and from its crop and
            // compression steps.
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setType(video ? LocalMedia.TYPE_VIDEO : LocalMedia.TYPE_IMAGE);
            result.add(media);
        }

        private File newFile(Context context, String extension) {
            File dir = new File(context.getCacheDir(), "picture_selector");
            dir.mkdirs();
            return new File(dir, "media_" + System.nanoTime() + "." + extension);
        }

        private String save(Context context, Bitmap bitmap) throws IOException {
            File file = newFile(context, "jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        }

        private String copy(Context context, Uri uri) throws IOException {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String type = context.getContentResolver().getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = newFile(context, extension != null ? extension : video ? "mp4" : "jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        }

    }

}
