/*
 * Drives the app's share entries on a simulated device and checks each share through
 * ShareAction.shared, the list of actions the share SDK received. shared(i) flattens one entry to
 * platform|title|text|target url|media so a whole share is compared as one string. setUp stores
 * uid 1001 and empties that list, so each test counts its shares from index zero and every share
 * link carries fromuid=1001. Taps go to views by name through the Device rule, and the tests also
 * read its last toast and the system clipboard.
 */
package com.zallemex.apps.nightpoison.biz.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.g;
import com.umeng.socialize.media.h;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.event.ShareTypeHolder;
import com.zallemex.host.Device;
import com.zallemex.umeng.model.UMShareBean;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sharing (J12) from each of its entries, as a reader taps them: what reaches the share SDK, the toasts, the clipboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * The rule owns the app and its test server; host is read from that server in setUp and
     * prefixes every expected URL.
     */
    @Rule
    public final Device device = new Device();
    private String host;

    @Before
    public void setUp() throws Exception {
        host = device.server.url();
        AppPrefs.setUid(device.app, "1001");
        // The list is static, so it is cleared before each test to make shared(0) that test's
        // first share.
        ShareAction.shared.clear();
    }

    @Test
    public void articleSharesFromHeaderIconsAndShareButton() throws Exception {
        device.start("nightpoison://article/detail/native?id=1");
        // Waits up to 30 s for the first header icon before any tap.
        assertTrue(device.waitFor(() -> device.view("wx_circle") != null, 30000));
        String url = host + "/share/article?id=1&fromuid=1001", img = "|" + host + "/img/cover1.png";
        String[] icons = {"wx_circle", "wx_friend", "qq", "qzone", "sina"};
        // The expected strings follow shared(i)'s order: Moments gets the title as its text too,
        // while Sina gets no title, the title and link joined by a space as its text, and null as
        // its target url.
        String[] shared = {"WEIXIN_CIRCLE|深夜毒物：一周好物|深夜毒物：一周好物|" + url + img,
                "WEIXIN|深夜毒物：一周好物|一周好物，夜里读。|" + url + img, "QQ|深夜毒物：一周好物|一周好物，夜里读。|" + url + img,
                "QZONE|深夜毒物：一周好物|一周好物，夜里读。|" + url + img, "SINA|null|深夜毒物：一周好物 " + url + "|null" + img};
        // Icon i must produce SDK entry i, so a tap that fails to share shifts every later index.
        for (int i = 0; i < icons.length; i++) {
            device.run(600);
            device.click(icons[i]);
            assertEquals(shared[i], shared(i));
            assertEquals("分享成功", device.toast());
        }
        // The share button opens a pane; its QQ entry gives the same content as the QQ header
        // icon, as entry 5, and the pane is gone afterwards.
        device.click("btn_share");
        device.click("share_qq");
        assertEquals(shared[2], shared(5));
        assertNull(device.view("share_pane"));
        // Copy link makes no SDK entry: the clipboard holds the bare share url, and the final
        // count stays at six.
        device.click("btn_share");
        device.click("copy_url");
        assertEquals(url, clip());
        assertEquals("已复制链接至剪切板", device.toast());
        device.click("btn_share");
        device.click("btn_cancel");
        assertNull(device.view("share_pane"));
        assertEquals(6, ShareAction.shared.size());
    }

    /** The web page's share button, and a share the page asks for from its script. */
    @Test
    public void webPageSharesItsTitleAndLink() throws Exception {
        WebViewActivity web = (WebViewActivity) device.start("WebViewActivity", "url=" + host + "/page", "title=夜读页");
        device.click("btn_right");
        device.click("share_sina");
        // With no image from the page, the media is the app logo's drawable resource id.
        assertEquals("SINA|null|夜读页 " + host + "/page|null|" + R.drawable.ic_night_logo, shared(0));
        device.click("btn_right");
        device.click("copy_url");
        assertEquals(host + "/page", clip());
        // the page's setupShareData, then its clickShare(4)
        web.setShareInfo("页标题", "页描述", host + "/p.png.webp", host + "/p");
        // Posting type 4 on the EventBus plays the page's clickShare(4), and it lands on QZone;
        // the 100 ms run lets the event arrive before the check.
        EventBus.getDefault().post(new ShareTypeHolder(4));
        device.run(100);
        assertEquals("QZONE|页标题|页描述|" + host + "/p|" + host + "/p.png", shared(1));
        assertEquals("分享成功", device.toast());
    }

    /** The activity form of the pane, and the GIF pane. */
    @Test
    public void shareActivityAndGifPane() throws Exception {
        Activity home = device.start("SettingActivity");
        // The pane here is its own activity; after a share or a copy it finishes, as the waits for
        // home show.
        ShareActivity.startWithSource(home, bean(null), 3, 0.5f);
        device.run(100);
        assertTrue(device.activity() instanceof ShareActivity);
        device.click("share_wx");
        assertEquals("WEIXIN|T|L|" + host + "/a|" + host + "/a.png", shared(0));
        assertTrue(device.waitFor(() -> device.activity() == home, 10000));
        ShareActivity.start(home, bean(null));
        device.run(100);
        device.click("copy_url");
        assertEquals(host + "/a", clip());
        assertTrue(device.waitFor(() -> device.activity() == home, 10000));
        // WeChat friends get the GIF alone, QZone the whole bean with the GIF as its media
        ShareGifPopWindow.showGif(home, bean(host + "/a.gif"), 3, 0.5f);
        device.run(100);
        device.click("share_wx");
        assertEquals("WEIXIN|null|null|null|" + host + "/a.gif", shared(1));
        ShareGifPopWindow.showGif(home, bean(host + "/a.gif"), 3, 0.5f);
        device.run(100);
        device.click("share_qzone");
        assertEquals("QZONE|T|L|" + host + "/a|" + host + "/a.gif", shared(2));
        ShareGifPopWindow.showGif(home, bean(host + "/a.gif"), 3, 0.5f);
        device.run(100);
        device.click("share_fridens");
        // Moments ignores the GIF: its media is the png, and the title serves as text, as in the
        // article's Moments share.
        assertEquals("WEIXIN_CIRCLE|T|T|" + host + "/a|" + host + "/a.png", shared(3));
    }

    /**
     * Builds the bean every pane share reads; a null gifUrl gives a plain image share, and a url
     * supplies the GIF pane's media.
     */
    private UMShareBean bean(String gifUrl) {
        UMShareBean bean = new UMShareBean();
        bean.title = "T";
        bean.text = "L";
        bean.targetUrl = host + "/a";
        bean.imageUrl = host + "/a.png";
        bean.gifUrl = gifUrl;
        return bean;
    }

    /** The i-th share the SDK got: platform|title|text|target url|media. */
    private static String shared(int i) {
        ShareContent c = ShareAction.shared.get(i).content;
        // An h media yields its image field and a g its source field; any other media, or none,
        // prints as null.
        Object media = c.mMedia instanceof h ? ((h) c.mMedia).image : c.mMedia instanceof g ? ((g) c.mMedia).source : null;
        return ShareAction.shared.get(i).platform + "|" + c.mTitle + "|" + c.mText + "|" + c.mTargetUrl + "|" + media;
    }

    private String clip() {
        // Appending an empty string turns the clip's CharSequence into a String for assertEquals.
        return ((ClipboardManager) device.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText() + "";
    }
}
