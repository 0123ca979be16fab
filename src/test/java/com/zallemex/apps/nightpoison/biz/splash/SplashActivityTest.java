/*
 * Launches the app from its launcher and follows activation: the splash gets a user from the
 * Device's test server, stores its id as the uid in AppPrefs, and after a delay opens
 * HomeActivity. The tests check the outcome through AppPrefs, the server's users data, the current
 * activity and the last toast, including a failed activation, back during the delay, an answer
 * without a user, and the device id derived from the IMEI.
 */
package com.zallemex.apps.nightpoison.biz.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;
import com.zallemex.apps.nightpoison.biz.home.HomeActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.DeviceId;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The app's start from its launcher activity: activation with the server, the splash delay, home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Device device = new Device();


    @Test
    public void freshInstallActivatesThenShowsHomeArticles() {
        assertNull(AppPrefs.getUid(device.app));
        assertTrue(device.launch() instanceof SplashActivity);
        assertTrue(device.waitFor(() -> AppPrefs.getUid(device.app) != null, 10000));
        JsonArray users = device.server.data().getAsJsonArray("users");
        // The stored uid must equal the id of the server's last user, the one this activation
        // added.
        assertEquals(users.get(users.size() - 1).getAsJsonObject().get("id").getAsString(), AppPrefs.getUid(device.app));
        // After 3 s the splash is still up; home is then recognised by one of its article titles.
        device.run(3000);
        assertTrue(device.activity() instanceof SplashActivity);
        assertTrue(device.waitFor(() -> device.view("深夜毒物：一周好物") != null, 10000));
        assertTrue(device.activity() instanceof HomeActivity);
    }

    /** The server stopped: activation fails as on a network error. */
    @Test
    public void refusedActivationClosesSplashWithoutHome() {
        device.server.stop();
        device.launch();
        // With the server stopped, the splash finishes itself, leaves no activity and shows the
        // network failure toast.
        assertTrue(device.waitFor(() -> device.activity() == null, 20000));
        assertEquals("因网络原因初始化失败，请稍后再试", device.toast());
        // Another 5 s proves that no delayed home start follows and that no uid was stored.
        device.run(5000);
        assertNull(device.activity());
        assertNull(AppPrefs.getUid(device.app));
    }

    /** Back during the delay: home does not open later. An activation answered without a user still opens home. */
    @Test
    public void backDuringDelayStaysClosedAndActivationWithoutUserGoesHome() throws Exception {
        // With a uid already stored, back right after launch leaves nothing open 5 s later.
        AppPrefs.setUid(device.app, "1001");
        device.launch();
        device.back();
        device.run(5000);
        assertNull(device.activity());

        // An empty uid leads to activation again, this time against a local server whose every
        // answer is code 1 with an empty data object, so no user id comes back.
        AppPrefs.setUid(device.app, "");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":1,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Binding to port 0 lets the system pick a free port; the domain pref points the app at
        // it.
        AppPrefs.setDomain(device.app, "http://127.0.0.1:" + server.getAddress().getPort());
        device.launch();
        assertTrue(device.waitFor(() -> device.activity() instanceof HomeActivity, 20000));
        server.stop(0);
    }

    /** A device reporting the known shared Android ID gets its id from its IMEI instead. */
    @Test
    public void sharedAndroidIdFallsBackToImei() {
        // Clears the cached id so DeviceId derives it again from the Android ID and IMEI set
        // below.
        ReflectionHelpers.setStaticField(DeviceId.class, "deviceId", null);
        Settings.Secure.putString(device.app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(device.app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        device.launch();
        assertTrue(device.waitFor(() -> AppPrefs.getUid(device.app) != null, 10000));
        JsonArray users = device.server.data().getAsJsonArray("users");
        // The expected uuid is the name-based UUID of the IMEI followed by nightpoison, compared
        // with what the server stored for the new user.
        assertEquals(UUID.nameUUIDFromBytes("860000000000001nightpoison".getBytes()).toString(),
                users.get(users.size() - 1).getAsJsonObject().get("uuid").getAsString());
    }
}
