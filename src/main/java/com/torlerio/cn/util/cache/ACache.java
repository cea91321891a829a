/*
 * Stores strings as UTF-8 files, named by key, in a subfolder of the app cache dir, and reads them
 * back as JSON objects. Each get call builds a new instance over the same folder, so instances
 * share state only through the files. put overwrites the file for its key, and clear deletes the
 * files in the folder.
 */
package com.torlerio.cn.util.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件缓存：每个 key 存成 cacheDir/ACache 下的一个文件
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Creates the folder on first use; when it already exists, mkdirs just returns false.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        OutputStream out = null;
        try {
            // The key is used directly as the file name, so it must be a valid name with no path
            // separators.
            out = new FileOutputStream(new File(cacheDir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released even when the write fails.
            close(out);
        }
    }

    /**
     * 读取字符串，没有缓存时返回 null
     */
    private String getAsString(String key) {
        File file = new File(cacheDir, key);
        // A missing file means there is no entry for this key.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 4 KB chunks into memory, so the whole file is held at once.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 读取 JSONObject，没有缓存或不是 JSON 对象时返回 null
     */
    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        try {
            // Text that is not a JSON object gives null, the same as a missing key.
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清空缓存
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct files are removed; put never creates subfolders.
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
