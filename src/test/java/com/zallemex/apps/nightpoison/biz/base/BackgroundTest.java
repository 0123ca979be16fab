/*
 * Runs the app through app-wide behaviours on a simulated device: a finish-all broadcast, the
 * static foreground flag, the network-change tip and the analytics records.
 * launchHomeAndOpenArticle gives a home screen with an article above it, network fakes a
 * connectivity change the way the system reports one, and tipShown looks for the tip fragment on a
 * given screen. The foreground flag and the analytics records are static, so tests reset them
 * before relying on them.
 */
package com.zallemex.apps.nightpoison.biz.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.zallemex.apps.nightpoison.NightApplication;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.home.HomeActivity;
import com.zallemex.host.Device;
import com.zallemex.host.ShadowMobclickAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;

/** Background behaviours (J27): finish-all, the foreground flag, the tip on a switch from WiFi to a mobile network, analytics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {
    /**
     * The title of the home list's first article, used both to wait for the list and to open it.
     */
    private static final String FIRST = "深夜毒物：一周好物";
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();


    private void launchHomeAndOpenArticle() {
        device.launch();
        assertTrue(device.waitFor(() -> device.view(FIRST) != null, WAIT));
        device.click(FIRST);
        assertTrue(device.activity() instanceof ArticleActivity);
    }

    /** The active network becomes this type (-1: none), as the system then tells the app. */
    private void network(int type) {
        // With type -1 there is no active network; otherwise a connected network of that type
        // becomes active, and the broadcast lets the app's receivers see the change.
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receivers run on the main looper, so device time is advanced.
        device.run(100);
    }

    private boolean tipShown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("net_tip") != null;
    }

    @Test
    public void finishAllClosesEveryScreen() {
        launchHomeAndOpenArticle();
        // The framework's finish-all action goes through the local broadcast manager; every screen
        // must close, leaving no current activity.
        LocalBroadcastManager.getInstance(device.app).sendBroadcast(new Intent("com.zallemex.framework.ACTION_FINISH_ALL"));
        device.run(100);
        assertNull(device.activity());
    }

    /** The flag is set when a stopped screen comes back and cleared when no screen shows; pages and events reach analytics. */
    @Test
    public void foregroundFlagAndAnalyticsFollowTheScreens() {
        // Static state may carry over from earlier tests in the same process, so it is reset
        // first.
        NightApplication.inForeground = false;
        ShadowMobclickAgent.records.clear();
        launchHomeAndOpenArticle();
        // A first start is not a return from stopped, so the flag stays false.
        assertFalse(NightApplication.inForeground);
        device.back();
        assertTrue(device.activity() instanceof HomeActivity);
        // The home screen was stopped under the article, so its return sets the flag.
        assertTrue(NightApplication.inForeground);
        device.home();
        // Pressing home leaves no screen showing, which clears the flag.
        assertFalse(NightApplication.inForeground);
        device.launch();
        assertTrue(device.activity() instanceof HomeActivity);
        assertTrue(NightApplication.inForeground);
        device.back();
        device.back();
        assertNull(device.activity());
        // Backing out of every screen also clears it.
        assertFalse(NightApplication.inForeground);

        // the tap on an article: its event, the home page's end, the article page's start
        assertTrue(Collections.indexOfSubList(ShadowMobclickAgent.records, Arrays.asList("event:article_viewed", "pageEnd:HomeActivity",
                "pause:HomeActivity", "pageStart:ArticleActivity", "resume:ArticleActivity")) > ShadowMobclickAgent.records.indexOf("pageStart:HomeActivity"));
    }

    /** Only a switch from WiFi to a mobile network (a gap between them too) shows the tip, on the resumed swipe-back screen only. */
    @Test
    public void switchToMobileShowsTipOnResumedSwipeScreen() throws Exception {
        // The about screen is started last, so it is the resumed one and the settings screen sits
        // stopped below it.
        FragmentActivity settings = (FragmentActivity) device.start("SettingActivity");
        FragmentActivity about = (FragmentActivity) device.start("AboutActivity");
        network(ConnectivityManager.TYPE_WIFI);
        assertNull(device.dialog());
        // Only a WiFi-to-mobile change raises the tip, and only on the resumed screen.
        network(ConnectivityManager.TYPE_MOBILE);
        Dialog tip = device.dialog();
        assertTrue(tip.isShowing());
        assertTrue(device.view("您已从WiFi环境切换到2G/3G/4G环境") != null);
        assertTrue(tipShown(about));
        assertFalse(tipShown(settings));
        device.click("确定");
        assertFalse(tip.isShowing());

        // A gap with no network between WiFi and mobile still counts as a switch and opens a new
        // dialog.
        network(ConnectivityManager.TYPE_WIFI);
        network(-1);
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(device.dialog() != tip && device.dialog().isShowing());
        device.back();
        // Mobile after mobile, then WiFi, leaves no tip showing.
        network(ConnectivityManager.TYPE_MOBILE);
        network(ConnectivityManager.TYPE_WIFI);
        assertFalse(device.dialog().isShowing());
    }
}
