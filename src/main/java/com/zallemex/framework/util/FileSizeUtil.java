/*
 * Sums bytes under a folder and formats a byte count as KB, MB or GB.
 */
package com.zallemex.framework.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

    /**
     * Bytes of all files under the folder.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        // listFiles gives null for a non-folder or unreadable folder, which then counts as 0;
        // subfolders are summed recursively.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * For example "0KB", "12.5KB", "3.2MB", "1.05GB".
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024 * 1024) {
            // Below 1 MB everything is in KB, with at most two decimals and trailing zeros
            // dropped: 1536 bytes give 1.5KB.
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
