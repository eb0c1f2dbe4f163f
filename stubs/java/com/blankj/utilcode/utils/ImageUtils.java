// Stand-in for utilcode 1.x ImageUtils (not served here): decodes an image file, scales it down,
// re-encodes it at a JPEG quality and turns a bitmap into bytes. A null bitmap gives null.
package com.blankj.utilcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private ImageUtils() {
    }

    /** The decoded file, or null when it is missing or not an image. */
    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        return decodeFile(filePath, null);
    }

    /** BitmapFactory.decodeFile through a stream this class opens and closes itself. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Each side divided by sampleSize (at least one pixel). */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize, boolean recycle) {
        if (src == null) {
            return null;
        }
        // Scales by exactly sampleSize, so 3 gives a third. utilcode decodes with inSampleSize,
        // which the decoder may round down to 2.
        int sample = Math.max(1, sampleSize);
        int width = Math.max(1, src.getWidth() / sample);
        int height = Math.max(1, src.getHeight() / sample);
        Bitmap result = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && result != src && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }

    /** The bitmap after a round trip through JPEG at quality 0-100. */
    public static Bitmap compressByQuality(Bitmap src, int quality, boolean recycle) {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        byte[] bytes = out.toByteArray();
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

}
