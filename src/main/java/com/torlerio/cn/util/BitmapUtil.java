/*
 * Reads, writes and converts images: sampled decoding from a file, saving as PNG, turning a
 * gallery Uri into a file path, and encoding a bitmap to PNG bytes. Each static method stands
 * alone. Read failures show up as a null return, and write failures as a printed stack trace.
 */
package com.torlerio.cn.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件读写
 */
public class BitmapUtil {

    /**
     * 按目标宽高缩小采样读取图片，读取失败时返回 null
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sampleSize = 1;
        // Doubles the sample size while the halved image would still be at least w by h, so the
        // result is no smaller than the target unless the source already is. Example: 4000x3000
        // with a 1000x750 target goes 1, 2, 4 and stops at 4, because 4000/8 is 500.
        while (opts.outWidth / (sampleSize * 2) >= w && opts.outHeight / (sampleSize * 2) >= h) {
            sampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        // A sample size of 4 keeps one pixel in four along each side, which cuts memory by a
        // factor of 16.
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 把图片存成 PNG 文件
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        // Creates any missing parent folders first, because the FileOutputStream would fail
        // without them.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取本地图片
     */
    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 相册返回的 Uri 转成文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries the path; any other Uri is looked up through the content
        // resolver's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the query has no row; the cursor is closed on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 位图转成 PNG 字节（微信分享的缩略图），needRecycle 为 true 时随后回收位图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read the pixels, so the caller must not use
        // bmp afterwards when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
