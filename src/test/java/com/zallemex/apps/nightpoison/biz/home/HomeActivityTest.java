/*
 * Drives the home screen through the Device rule, which launches the app against a local ApiServer
 * whose JSON data a test can edit before launching. Every check waits on a view found by id or
 * text, bounded by WAIT, because the device runs on real time. launchHome waits for the first
 * article's title, so later steps start on a loaded list. The first test grows the served list to
 * cover paging, refresh and opening an article. The second stops and restarts servers to walk the
 * failure, cache and empty paths, and the last two cover the drawer, back-to-exit and the prefs it
 * toggles.
 */
package com.zallemex.apps.nightpoison.biz.home;

import static com.zallemex.host.Device.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.update.c_2;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.host.ApiServer;
import com.zallemex.host.Device;
import com.zallemex.host.ShadowMobclickAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Home from the launcher: the article list and its paging, cache and failures; drawer, back, update check, barrage. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Title of the newest served article: finding it shows that page one is on screen, and not
     * finding it shows that the list has scrolled past it.
     */
    private static final String FIRST = "深夜毒物：一周好物";
    /** Real ms to wait for an answer: long, as a loaded machine runs the device slowly. */
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();


    /**
     * Fails at once if page one never shows within WAIT, so later checks on the list never race
     * its first load.
     */
    private void launchHome() {
        device.launch();
        assertTrue(device.waitFor(() -> device.view(FIRST) != null, WAIT));
    }

    /**
     * Looked up by the framework id on each call, so after device.start it finds the new
     * activity's list.
     */
    private RecyclerView list() {
        return (RecyclerView) device.view("android:list");
    }

    private String text(String name) {
        return ((TextView) device.view(name)).getText().toString();
    }

    @Test
    public void listPagesRefreshesAndOpensArticle() {
        // 9 older articles: a first page of 10 and a second of 2
        JsonArray articles = device.server.data().getAsJsonArray("articles");
        // Copies of served article 2 (deepCopy, so the original is untouched) get ids 4 to 12 and
        // falling ts, from 1700000096 for i = 4 to 1700000088 for i = 12, so they sort after the
        // three served articles and make 12 in all.
        for (int i = 4; i <= 12; i++) {
            JsonObject a = articles.get(2).getAsJsonObject().deepCopy();
            a.addProperty("id", i);
            a.addProperty("ts", 1700000100 - i);
            a.addProperty("title", "旧文" + i);
            articles.add(a);
        }
        launchHome();
        assertEquals("1024", text("tv_readnum"));
        assertEquals("2023-11-15", text("tv_pubtime"));
        assertTrue(device.waitFor(() -> shows(device.view("drawee_view"), "/img/cover1.png"), WAIT));
        assertTrue(device.view("img_hot").isShown());
        assertEquals(View.GONE, list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_hot).getVisibility());
        // One row more than the 10 articles of page one; after page two it is 12 + 1 = 13.
        assertEquals(11, list().getAdapter().getItemCount());
        // the update check reached the update service, which has no update: nothing shown
        assertSame(device.activity(), ((HomeUpdateListener) ReflectionHelpers.getStaticField(c_2.class, "listener")).activity);
        assertNull(device.dialog());

        // Scrolling to the end asks for page two; a second scroll finds no more, and the count
        // stays at 13.
        device.scroll(null);
        assertTrue(device.waitFor(() -> list().getAdapter().getItemCount() == 13, WAIT));
        device.scroll(null);
        assertTrue(device.waitFor(() -> device.view("没有更多了") != null, WAIT));
        assertTrue(device.view("旧文12") != null);
        assertEquals(13, list().getAdapter().getItemCount());

        // Flying to the top first lets the pull start at the list's head; the retitled article
        // only shows once the refresh reloads page one, which drops the list back to 11 rows.
        device.click("iv_flytop");
        articles.get(0).getAsJsonObject().addProperty("title", "新标题");
        device.pull("swipe_refresh_layout");
        assertTrue(device.waitFor(() -> device.view("新标题") != null, WAIT));
        assertEquals(11, list().getAdapter().getItemCount());

        // The retitled row is still article 1, so the article opens with id 1.
        device.click("新标题");
        assertTrue(device.activity() instanceof ArticleActivity);
        assertEquals(1, device.activity().getIntent().getIntExtra("id", 0));
    }

    /** A failing later page is asked for again; a failing first page toasts its code; then the cache and its next page, then the empty view. */
    @Test
    public void failuresFallBackToCacheThenEmptyView() throws Exception {
        launchHome();
        // With no server, page two fails and its row offers to load again instead of ending the
        // list.
        device.server.stop();
        device.scroll(null);
        assertTrue(device.waitFor(() -> device.view("加载更多") != null, WAIT));
        // A new server on another port; setDomain points the app at it, so scrolling again loads
        // page two and logs page_loaded:2 as the last event.
        ApiServer server = ApiServer.start();
        AppPrefs.setDomain(device.app, server.url());
        device.click("iv_flytop");
        device.scroll(null);
        assertTrue(device.waitFor(() -> device.view("没有更多了") != null, WAIT));
        assertEquals("event:page_loaded:2", ShadowMobclickAgent.records.get(ShadowMobclickAgent.records.size() - 1));
        // Stopping this server too makes the refresh of page one fail: the toast carries code 0
        // and the rows already shown stay.
        server.stop();
        device.click("iv_flytop");
        device.pull("swipe_refresh_layout");
        assertTrue(device.waitFor(() -> "网络连接异常(0)".equals(device.toast()), WAIT));
        assertTrue(device.view(FIRST) != null);

        // A fresh start with no server still shows the first article, read from the cache written
        // by the earlier loads.
        device.start("HomeActivity");
        assertTrue(device.waitFor(() -> device.view(FIRST) != null, WAIT));
        // the cached page goes on with the next page once the server answers again
        server = ApiServer.start();
        AppPrefs.setDomain(device.app, server.url());
        device.scroll(null);
        assertTrue(device.waitFor(() -> device.view("没有更多了") != null, WAIT));
        // The three served articles plus the row below them.
        assertEquals(4, list().getAdapter().getItemCount());
        server.stop();

        // With neither network nor the cache file, the start ends on the empty view with no
        // article.
        assertTrue(new File(device.app.getCacheDir(), "cache_ArticleListFragment").delete());
        device.start("HomeActivity");
        assertTrue(device.waitFor(() -> device.view("小助手找不到更多数据") != null, WAIT));
        assertNull(device.view(FIRST));
    }

    /** Fly to top, the drawer with the stored user, and back: drawer, then a toast, then leaving within 2 s. */
    @Test
    public void flyToTopDrawerAndBack() {
        launchHome();
        device.scroll(null);
        // Once the list has scrolled, the first row's view is gone, so it cannot be found.
        assertNull(device.view(FIRST));
        device.click("iv_flytop");
        assertTrue(device.view(FIRST) != null);

        // nav_slideshow opens the drawer, and each 500 ms run lets its slide finish before the
        // next check; a second tap closes it.
        device.click("nav_slideshow");
        device.run(500);
        assertEquals(AppPrefs.getNickname(device.app), text("user_name"));
        assertTrue(device.waitFor(() -> shows(device.view("avatar"), "/img/avatar1.png"), WAIT));
        device.click("nav_slideshow");
        device.run(500);
        assertNull(device.view("user_name"));
        device.click("nav_slideshow");
        device.run(500);
        // Back only closes the open drawer, with no exit toast.
        device.back();
        device.run(500);
        assertNull(device.view("user_name"));
        assertNull(device.toast());

        // With the drawer closed, the first back only toasts; after 2100 ms, past the 2 s window,
        // the next back toasts again instead of leaving, and only a back right after it finishes
        // the activity.
        device.back();
        assertEquals("再按一次退出应用", device.toast());
        device.run(2100);
        device.back();
        assertFalse(device.activity().isFinishing());
        device.back();
        device.run(100);
        assertNull(device.activity());
    }

    /** The drawer's toggle flips the barrage pref, label and icon; the settings switch shows and writes push. */
    @Test
    public void barrageToggleAndSettingsSwitch() {
        // The label names the action a tap will take: while barrage is on, it reads "关闭弹幕".
        launchHome();
        device.click("nav_slideshow");
        device.run(500);
        TextView toggle = (TextView) device.view("barrage_toggle");
        assertEquals("关闭弹幕", toggle.getText().toString());
        device.click("barrage_toggle");
        assertFalse(AppPrefs.isBarrageOn(device.app));
        assertEquals("打开弹幕", toggle.getText().toString());
        // After switching off, the icon is the "on" drawable, matching the label's next action.
        assertEquals(R.drawable.ic_menu_barrage_on, shadowOf(toggle.getCompoundDrawables()[0]).getCreatedFromResId());
        // the switch shows and writes the push pref
        device.click("设置");
        device.run(500);
        assertTrue(((Checkable) device.view("push_switch")).isChecked());
        device.click("push_switch");
        assertFalse(AppPrefs.isPushOn(device.app));
        // Switching push off leaves the barrage pref as the toggle set it.
        assertFalse(AppPrefs.isBarrageOn(device.app));
        device.back();
        device.run(500);

        // Back from settings lands on the still-open drawer, so the same toggle view is tapped
        // again and flips everything back.
        device.click("barrage_toggle");
        assertTrue(AppPrefs.isBarrageOn(device.app));
        assertEquals("关闭弹幕", toggle.getText().toString());
        assertEquals(R.drawable.ic_menu_barrage_off, shadowOf(toggle.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
