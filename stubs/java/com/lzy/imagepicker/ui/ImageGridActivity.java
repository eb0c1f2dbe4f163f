// Stand-in for jeasonlzy's ImagePicker (not served here): ImageGridActivity, a step with no screen
// of its own (declare it in the manifest with a translucent theme) that opens the system picker for
// images (several when multiMode, up to selectLimit), or the camera app when EXTRAS_TAKE_PICKERS is
// true, copies the result into the app's cache and returns it as ArrayList<ImageItem> in
// EXTRA_RESULT_ITEMS under RESULT_CODE_ITEMS. Cancelling returns RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    /** Boolean extra: true opens the camera instead of the picker. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        Intent intent;
        int request;
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            // No EXTRA_OUTPUT is passed, so a camera app returns only the small thumbnail in the
            // "data" extra, which save() writes as a JPEG. The library writes the full-size photo
            // to its own file instead.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            request = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
            request = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册或相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int limit = ImagePicker.getInstance().isMultiMode() ? Math.max(1, ImagePicker.getInstance().getSelectLimit()) : 1;
            try {
                for (Uri uri : uris(data)) {
                    // Files past the limit are silently dropped, because the system picker cannot
                    // enforce it. The library's grid stops the user from selecting more than
                    // selectLimit in the first place.
                    if (items.size() < limit) {
                        // Only path is filled, and name stays null. The library's grid also fills
                        // the name and other details from the media store.
                        items.add(item(copy(uri)));
                    }
                }
                Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
                if (items.isEmpty() && thumbnail instanceof Bitmap) {
                    items.add(item(save((Bitmap) thumbnail)));
                }
            } catch (IOException e) {
                Toast.makeText(this, "无法读取所选图片", Toast.LENGTH_SHORT).show();
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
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

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    private File newFile(String extension) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + extension);
    }

    private String save(Bitmap bitmap) throws IOException {
        File file = newFile("jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = newFile(extension == null ? "jpg" : extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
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
