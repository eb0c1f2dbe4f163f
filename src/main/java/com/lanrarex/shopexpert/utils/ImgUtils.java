/*
 * Image file helpers. saveImageToGallery writes a Bitmap as a JPEG under the external storage root
 * and asks the media scanner to index it. getBitmap downloads and decodes an image over a URL
 * connection. Both report failure by return value (false or null) rather than by throwing.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImgUtils {
    /*保存文件到指定路径*/
    @SuppressWarnings("deprecation")
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Folder "camera_photos" at the top of external storage, created on first use.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + "camera_photos";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named by the current millisecond, so two saves within the same millisecond write to the
        // same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out before isSuccess is checked, so it is sent even when
            // compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 工具：根据网络地址得到本地bitmap对象
     *
     * @param url
     * @return Bitmap
     */

    public static Bitmap getBitmap(String url) {
        Bitmap icon = null;
        try {
            URL myFileUrl = new URL(url);
            URLConnection conn = myFileUrl.openConnection();
            // Reading the length opens the connection if needed, and it returns -1 when the server
            // sends no length.
            int fileLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            //长度未知时使用默认缓冲区大小
            BufferedInputStream bis = fileLength > 0 ? new BufferedInputStream(is, fileLength) : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image.
            icon = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }
}
