/*
 * File helpers for storage state, copying and Java-serialized objects kept at a path. Failures are
 * logged and returned as false or null rather than thrown, and try-with-resources closes every
 * stream on both paths.
 */
package com.zallemex.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileUtil {

    public static boolean isSdCardAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Copies src to dest, making dest's folder; an existing dest is kept unless overwrite.
     */
    public static boolean copyFile(File src, File dest, boolean overwrite) {
        if (dest.exists() && !overwrite) {
            return false;
        }
        // Parent folders are created first so the output stream can open in a new folder.
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of file, and only the n bytes it filled are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the object to the file at path with Java serialization.
     */
    public static boolean writeObject(String path, Object object, boolean append) {
        // With append, a new stream header follows the old data, and readObject reads only the
        // first object from the file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path, append))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object kept at path, or null when there is none.
     */
    public static Object readObject(String path) {
        // A missing file gives null without logging; a corrupt file or unknown class is logged and
        // also gives null.
        if (!new File(path).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
