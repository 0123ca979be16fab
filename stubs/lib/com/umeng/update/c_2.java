// Stand-in for the Umeng update agent: no update service here, so every check answers that there is no update.
package com.umeng.update;

import android.content.Context;

public class c_2 {
    /** The answer for "no update". */
    public static final int NO_UPDATE = 1;

    private static k listener;

    /** setUpdateListener */
    public static void a(k updateListener) {
        listener = updateListener;
    }

    /** setUpdateOnlyWifi */
    public static void d(boolean onlyWifi) {
    }

    /** update: the check answers at once. */
    public static void c(Context context) {
        if (listener != null) {
            // Answers within c itself, with a null response; the onlyWifi setting is ignored.
            listener.a(NO_UPDATE, null);
        }
    }

    /** showUpdateDialog: never reached, as no update is ever there. */
    public static void a(Context context, o response) {
    }
}
