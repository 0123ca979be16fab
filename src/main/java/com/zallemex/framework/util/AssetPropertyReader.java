/*
 * Reads one value from a properties file bundled in the app's assets, loading the whole file again
 * on every call.
 */
package com.zallemex.framework.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AssetPropertyReader {
    public static String readAssetProperty(Context context, String file,
                                           String key) {
        try {
            Properties prop = new Properties();
            // The stream is closed in the finally block even if load throws; any failure and a
            // missing key both end at the empty-string return, so callers cannot tell them apart.
            InputStream is = context.getAssets().open(file);
            try {
                prop.load(is);
            } finally {
                is.close();
            }
            if (prop != null && prop.containsKey(key)) {
                return prop.get(key).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
