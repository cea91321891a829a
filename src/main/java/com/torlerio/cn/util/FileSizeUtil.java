/*
 * Sums folder sizes recursively and formats byte counts in binary units up to TB.
 */
package com.torlerio.cn.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件夹大小
 */
public class FileSizeUtil {
    /**
     * Index 0 means one division by 1024; the loop stops at the last entry, so anything larger
     * stays in TB.
     */
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * 文件夹下所有文件的字节数，文件夹不存在时为0
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Recurses into subfolders; listFiles returns null for a plain file or an
                // unreadable folder, which then adds 0.
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小，不足1KB时为字节数，如 "0.0B"
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024;
        int unit = 0;
        // Example: 5,242,880 bytes is 5120 KB, then one more division gives 5 MB, printed as
        // 5.00MB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half up to
        // two places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }
}
