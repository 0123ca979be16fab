/*
 * Reads the device identifier from TelephonyManager.
 */
package com.zallemex.framework.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The IMEI, empty where the system does not give it out.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            // A SecurityException, thrown when the phone-state permission is not granted, gives
            // the empty string.
            return "";
        }
    }
}
