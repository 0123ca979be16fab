/*
 * Produces one UUID per install and keeps it in a private preferences file, so later runs return
 * the same value. The first constructor call fills the static deviceId under a lock on the class;
 * later instances find it set and do nothing, and getDeviceId returns that shared value. A stored
 * id is used first. Otherwise an id is derived from the Android ID, then from the telephony device
 * ID, then from a random UUID, and the result is written back.
 */
package com.zallemex.apps.nightpoison.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_KEY = "device_id";
    /**
     * Static, so every instance in the process shares one value.
     */
    protected static UUID deviceId;

    public DeviceId(Context context) {
        // The outer check skips locking once the id is set. The inner check stops a thread that
        // waited on the lock from computing the id again.
        if (deviceId == null) {
            synchronized (DeviceId.class) {
                if (deviceId == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(
                            PREFS_FILE, Context.MODE_PRIVATE);
                    // A stored value must be in UUID text form; UUID.fromString throws
                    // IllegalArgumentException otherwise.
                    final String id = prefs.getString(PREFS_KEY, null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        deviceId = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on a random
                        // number which we store
                        // to a prefs file
                        try {
                            // The Android ID is used unless it is null or equal to this one listed
                            // value; either case falls through to the telephony ID.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes builds a type 3 UUID from an MD5 hash of the
                                // bytes, so the same ID plus suffix always yields the same UUID.
                                deviceId = UUID.nameUUIDFromBytes((androidId + "nightpoison")
                                        .getBytes("utf8"));
                            } else {
                                final String telephonyId = ((TelephonyManager) context
                                        .getSystemService(Context.TELEPHONY_SERVICE))
                                        .getDeviceId();
                                // A random UUID cannot be rebuilt later, so the write to the prefs
                                // file below is what keeps it stable across runs.
                                deviceId = (telephonyId != null ? UUID
                                        .nameUUIDFromBytes((telephonyId + "nightpoison").getBytes("utf8"))
                                        : UUID.randomUUID());
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 support is required on every Java platform, so this checked
                            // exception is only wrapped as unchecked.
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit()
                                .putString(PREFS_KEY, deviceId.toString())
                                .commit();
                    }
                }
            }
        }
    }

    public UUID getDeviceId() {
        return deviceId;
    }

}
