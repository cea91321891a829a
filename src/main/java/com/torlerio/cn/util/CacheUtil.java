/*
 * Empties a cache folder recursively and reports its size, handing size measuring and most of the
 * formatting to FileSizeUtil.
 */
package com.torlerio.cn.util;

import java.io.File;

/**
 * 缓存清理
 */
public class CacheUtil {

    /**
     * 删除文件夹下的所有文件，保留文件夹本身
     */
    public static void cleanCustomCache(String filePath) {
        deleteFiles(new File(filePath));
    }

    private static void deleteFiles(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are emptied first because File.delete removes only an empty
                    // folder.
                    deleteFiles(file);
                }
                file.delete();
            }
        }
    }

    public static long getFolderSize(File file) {
        return FileSizeUtil.getFolderSize(file);
    }

    /**
     * 格式化大小，不足1KB时为字节数，如 "0.0Byte"
     */
    public static String getFormatSize(double size) {
        // Below 1024 the suffix is Byte, not FileSizeUtil's B, so 512 gives 512.0Byte; larger
        // sizes use FileSizeUtil's units.
        return size < 1024 ? size + "Byte" : FileSizeUtil.getFormatSize(size);
    }
}
