/*
 * Drives the in-app browser, with the Device rule taking the page's part: pageUrl reads what the
 * WebView was asked to load, pageLoad, pageError and pageLink report page events, pageCall calls
 * the script bridge, pageDownload starts a download, and others collects intents sent outside the
 * app. Shares are read from ShareAction.shared by offset from its size taken before the action.
 * The last two tests reach the browser through the drawer's "more" entry, whose result depends on
 * whether the package named by R.string.package_orname has a launcher activity.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.home.HomeActivity;
import com.zallemex.apps.nightpoison.widget.pb.NumberProgressBar;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The in-app browser (J17) with the device standing in for the page, and "more" with the APK download (J18). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {
    /**
     * The terms page: the same URL About opens as its privacy page.
     */
    private static final String PAGE = "http://share.app.sampleco.example/app/poison-terms/";
    private static final String APK = "application/vnd.android.package-archive";
    /** Real ms to wait for the network or the prompt's timer, long as a loaded machine runs slowly. */
    private static final long WAIT = 30000;
    @Rule
    public final Device device = new Device();


    /** The deep link's page with the app's params; error then reload; the page's title; share; back through the history. */
    @Test
    public void pageLoadsWithParamsReloadsAfterErrorSharesAndGoesBack() throws Exception {
        // The deep link carries the page URL encoded in its url parameter, along with fromaid.
        device.start("nightpoison://web/rich?url=" + Uri.encode(PAGE) + "&fromaid=3");
        Uri asked = Uri.parse(device.pageUrl());
        // The URL asked for is the page itself plus the app's parameters: ver the app version, pf
        // "android", ph the device model and res a width x height pair.
        assertEquals(PAGE, asked.buildUpon().clearQuery().toString());
        assertEquals("1.0.2|android|" + Build.MODEL, asked.getQueryParameter("ver") + "|" + asked.getQueryParameter("pf")
                + "|" + asked.getQueryParameter("ph"));
        assertTrue(asked.getQueryParameter("res").matches("\\d+x\\d+"));

        View web = device.activity().findViewById(R.id.webView);
        // Universal access from file URLs is off.
        assertFalse(((WebView) web).getSettings().getAllowUniversalAccessFromFileURLs());
        // An error hides the WebView behind the empty view, and tapping that view asks for the
        // very same URL, parameters included.
        device.pageError();
        assertEquals(View.GONE, web.getVisibility());
        device.click("empty");
        assertEquals(asked.toString(), device.pageUrl());
        device.pageLoad("隐私策略");
        // The load time is kept, since the download prompt's delay counts from it.
        long loaded = System.currentTimeMillis();
        assertEquals("隐私策略", text("tv_title"));
        assertNull(device.view("empty"));
        assertEquals(View.VISIBLE, web.getVisibility());

        // The title bar's right button opens the share panel; the shared title is the page's own.
        device.click("btn_right");
        device.click("share_qzone");
        ShareAction share = lastShare();
        assertEquals(SHARE_MEDIA.QZONE + "|隐私策略", share.platform + "|" + share.content.mTitle);

        // A link on the same site stays in the WebView and adds to its history, so back returns to
        // the first URL instead of leaving.
        device.pageLink(PAGE + "2");
        device.pageLoad("第二页");
        assertEquals("第二页", text("tv_title"));
        device.back();
        assertEquals(asked.toString(), ((WebView) web).getUrl());
        // the download prompt's delay passes: it is only for the partner's page
        device.waitFor(() -> System.currentTimeMillis() - loaded > 3500, 5000);
        assertNull(device.dialog());
        // With the history back at its start, back leaves the browser.
        device.back();
        assertNull(device.activity());
    }

    /** The page's script: share data and the share of each type, toast, articles; a download link and another site go to the system. */
    @Test
    public void pageScriptSharesToastsOpensArticlesAndDownloadLinkLeaves() throws Exception {
        // The title from the extra shows before any page title arrives.
        device.start("WebViewActivity", "url=" + PAGE, "title=毒物");
        assertEquals("毒物", text("tv_title"));
        device.pageLoad("页面");
        int shares = ShareAction.shared.size();
        // Before setupShareData there is nothing to share, so clickShare adds nothing.
        device.pageCall("clickShare", 1);
        assertEquals(shares, ShareAction.shared.size());
        device.pageCall("setupShareData", "标题", "描述", "http://link.example/", "http://pic.example/a.png");
        SHARE_MEDIA[] types = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ};
        // Each clickShare adds one share, and type n goes to types[n - 1].
        for (int type = 1; type <= types.length; type++) {
            device.pageCall("clickShare", type);
            assertEquals(shares + type, ShareAction.shared.size());
            assertEquals(types[type - 1], lastShare().platform);
        }
        assertEquals("标题", ShareAction.shared.get(shares).content.mTitle);
        assertEquals("http://link.example/", ShareAction.shared.get(shares).content.mTargetUrl);

        // The toast joins its two arguments with a space.
        device.pageCall("toast", "已", "收藏");
        assertEquals("已 收藏", device.toast());
        // The APK link is handed to the system as a view of its URL, and it is the first intent
        // sent out.
        device.pageDownload("http://files.example/apk/app-release.apk", APK);
        assertEquals(Intent.ACTION_VIEW + " http://files.example/apk/app-release.apk",
                device.others.get(0).getAction() + " " + device.others.get(0).getData());
        // a link to another site goes to the browser, away from the script bridge
        device.pageLink("http://outside.example/");
        assertEquals("http://outside.example/", device.others.get(1).getDataString());

        // openArticle opens that id; after back, clickRecommend with 1 opens article 1.
        device.pageCall("openArticle", 2);
        assertEquals(2, device.activity().getIntent().getIntExtra("id", 0));
        device.back();
        device.pageCall("clickRecommend", 1);
        assertTrue(device.activity() instanceof ArticleActivity);
        assertEquals(1, device.activity().getIntent().getIntExtra("id", 0));
    }

    /** "More" without the partner app: its page, after a delay the prompt, the download's progress, then the installer. */
    @Test
    public void moreOpensPartnerPagePromptsAndDownloadsApk() throws Exception {
        openMore();
        assertTrue(device.pageUrl().startsWith("http://m.app.example?"));
        device.pageLoad("APP");
        // Right after the load there is no prompt yet; it appears only after its delay.
        assertNull(device.view("我要下载！"));
        assertTrue(device.waitFor(() -> device.view("我要下载！") != null, WAIT));
        device.click("我要下载！");
        View bar = device.view("pb");
        // The bar's progress is read by reflection: it must be partway, with cancel shown, before
        // the download ends.
        assertTrue(device.waitFor(() -> progress(bar) > 0, WAIT));
        assertTrue(progress(bar) < 100 && device.view("tv_cancel") != null);
        // When it ends, cancel goes away and the installer intent goes out with the APK type; the
        // file under the cache dir, named by the URI's last segment, holds all 32 × 1024 = 32768
        // bytes.
        assertTrue(device.waitFor(() -> !device.others.isEmpty(), WAIT));
        assertNull(device.view("tv_cancel"));
        Intent install = device.others.get(0);
        assertEquals(APK, install.getType());
        assertEquals(32 * 1024, new File(device.app.getCacheDir(), install.getData().getLastPathSegment()).length());
    }

    /** Cancelling stops the download; with the partner app installed, "more" opens it. */
    @Test
    public void cancelStopsDownloadAndInstalledPartnerAppOpens() throws Exception {
        // Opening the page directly brings up the same prompt without the drawer.
        device.start("WebViewActivity", "url=http://m.app.example");
        device.pageLoad("APP");
        assertTrue(device.waitFor(() -> device.view("我要下载！") != null, WAIT));
        device.click("我要下载！");
        View bar = device.view("pb");
        assertTrue(device.waitFor(() -> progress(bar) > 0, WAIT));
        device.click("tv_cancel");
        assertNull(device.view("tv_cancel"));
        // longer than the rest of the download takes: no installer, no failure toast
        assertFalse(device.waitFor(() -> !device.others.isEmpty() || device.toast() != null, 3000));

        // Registers a launcher MainActivity for that package, so "more" launches it instead of
        // opening its page.
        String partner = device.app.getString(R.string.package_orname);
        ComponentName main = new ComponentName(partner, partner + ".MainActivity");
        shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(main, filter);
        openMore();
        // The launch goes out of the app, and home stays on top.
        assertEquals(main, device.others.get(0).getComponent());
        assertTrue(device.activity() instanceof HomeActivity);
    }

    /**
     * The 500 ms run lets the drawer finish opening before "more" is tapped.
     */
    private void openMore() throws Exception {
        device.start("HomeActivity");
        device.click("nav_slideshow");
        device.run(500);
        device.click("more");
    }

    private String text(String name) {
        return ((TextView) device.view(name)).getText().toString();
    }

    private static ShareAction lastShare() {
        return ShareAction.shared.get(ShareAction.shared.size() - 1);
    }

    /**
     * Reads the bar's progress field by reflection.
     */
    private static int progress(View bar) {
        return ReflectionHelpers.getField((NumberProgressBar) bar, "progress");
    }
}
