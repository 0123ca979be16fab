/*
 * Drives the settings screens, reached through the drawer or started directly by activity name.
 * openSettings launches the app, waits for the first article, then opens the drawer and taps 设置,
 * with 500 ms for each step to settle. imageCache is the folder the cache test fills and then
 * checks is empty. exitStatus runs a tap that may end the process under a temporary
 * SecurityManager, so the domain test can read the exit status and carry on.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

/** Settings from the drawer: text size, cache, about; the domain screen, text editing and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    /** Real ms to wait for an answer: long, as a loaded machine runs the device slowly. */
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();
    /**
     * Set in setUp, which JUnit runs after the rule has prepared the device.
     */
    private File imageCache;

    @Before
    public void setUp() throws Exception {
        imageCache = new File(device.app.getCacheDir(), "image_cache");
    }

    private String text(String name) {
        return ((TextView) device.view(name)).getText().toString();
    }

    private void openSettings() {
        device.launch();
        assertTrue(device.waitFor(() -> device.view("深夜毒物：一周好物") != null, WAIT));
        device.click("nav_slideshow");
        device.run(500);
        device.click("设置");
        device.run(500);
    }

    /** The settings from the drawer; the text size picked shows in its label and in the article's text. */
    @Test
    public void settingsAndTextSize() throws Exception {
        openSettings();
        assertEquals("设置", text("tv_title"));
        // The default size is 中, and the cache size shows as digits and dots before KB.
        assertEquals("中", text("text_size"));
        assertTrue(device.waitFor(() -> text("cache_size").matches("[\\d.]+KB"), WAIT));
        assertNull(device.view("switch_url"));

        // The picker checks the current size; choosing large stores "large", and back shows 大.
        device.click("setting_text");
        assertTrue(((Checkable) device.view("middle")).isChecked());
        device.click("large");
        assertEquals("large", AppPrefs.getArticleTextSize(device.app));
        device.back();
        assertEquals("大", text("text_size"));
        device.click("setting_text");
        assertTrue(((Checkable) device.view("large")).isChecked());
        device.click("small");
        device.back();
        assertEquals("小", text("text_size"));

        // Small is the size picked last; the article's body text should then be 12 sp.
        device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("txt_lead") != null, WAIT));
        ((ListView) device.view("android:list")).setSelection(2);
        device.run(500);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, device.app.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) device.view("今晚聊聊这周的好物。")).getTextSize(), 0.01);
    }

    /** The cache size off the main thread; clearing asks first: no keeps it, yes shows progress and empties Fresco's disk cache. */
    @Test
    public void cacheSizeAndClear() throws Exception {
        // an image of 12800 bytes in Fresco's disk cache folder
        assertTrue(imageCache.mkdirs());
        // 12800 / 1024 = 12.5, shown as "12.5KB".
        Files.write(new File(imageCache, "cached.cnt").toPath(), new byte[12800]);
        device.start("SettingActivity");
        assertTrue(device.waitFor(() -> "12.5KB".equals(text("cache_size")), WAIT));

        device.click("clear_cache");
        assertEquals("确定要清除缓存吗？", text("android:alertTitle"));
        // Cancel keeps both the shown size and the file.
        device.click("取消");
        assertNull(device.view("android:alertTitle"));
        assertEquals("12.5KB", text("cache_size"));
        assertEquals(1, imageCache.list().length);

        device.run(500); // past the double-tap guard
        device.click("clear_cache");
        device.click("确定");
        // The label reads 0KB at once, while the progress dialog stays up until the folder is
        // emptied off the main thread.
        assertEquals("0KB", text("cache_size"));
        ProgressDialog progress = (ProgressDialog) device.dialog();
        assertEquals("正在清除缓存...", shadowOf(progress).getMessage());
        assertTrue(device.waitFor(() -> !progress.isShowing(), WAIT));
        assertEquals(0, imageCache.list().length);
    }

    /** About shows the version; its privacy button opens the privacy page in the in-app browser. */
    @Test
    public void aboutAndPrivacy() throws Exception {
        device.start("SettingActivity");
        device.click("about_us");
        assertEquals("关于我们", text("tv_title"));
        assertEquals("version 1.0.2", text("version"));
        device.click("隐私策略");
        assertTrue(device.activity() instanceof WebViewActivity);
        Intent intent = device.activity().getIntent();
        assertEquals("http://share.app.sampleco.example/app/poison-terms/", intent.getStringExtra("url"));
        assertEquals("隐私策略", text("tv_title"));
    }

    /**
     * Save without a choice closes the screen; a chosen domain is stored and the process ends (the exit is
     * refused here), and the next start talks to it.
     */
    @Test
    public void domainSavedAndUsedOnNextStart() throws Exception {
        // the domain in use answers no more
        AppPrefs.setDomain(device.app, "http://127.0.0.1:1");
        device.start("DomainSettingActivity");
        assertEquals(5, device.screen().stream().filter(l -> l.contains("android:text1 \"http://")).count());
        Activity screen = device.activity();
        // Saving with no choice ends nothing (status -1): it only finishes the screen and keeps
        // the stored domain.
        assertEquals(-1, exitStatus(() -> device.click("save")));
        assertTrue(screen.isFinishing());
        assertEquals("http://127.0.0.1:1", AppPrefs.getDomain(device.app, null));

        device.start("DomainSettingActivity");
        device.click("http://api2.app.sampleco.example");
        assertTrue(((Checkable) device.view("http://api2.app.sampleco.example")).isChecked());
        screen = device.activity();
        // A chosen domain is stored, then exit with status 0 is called; refusing it stops the save
        // before the screen finishes.
        assertEquals(0, exitStatus(() -> device.click("save")));
        assertEquals("http://api2.app.sampleco.example", AppPrefs.getDomain(device.app, null));
        assertFalse(screen.isFinishing());

        // the next start asks the chosen host (the device's hosts file points it at the server)
        device.launch();
        assertTrue(device.waitFor(() -> device.view("深夜毒物：一周好物") != null, WAIT));
    }

    /** Runs a tap that may end the process: System.exit is refused, its status returned (-1: none). */
    private static int exitStatus(Runnable tap) {
        // An array so the anonymous class can write it; it stays -1 when the tap never exits.
        int[] status = {-1};
        // The empty checkPermission allows everything else, including the finally step that
        // removes this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                // Throwing refuses the exit and unwinds out of the tap, where the catch below
                // stops it.
                throw new SecurityException("exit " + s);
            }
        });
        try {
            tap.run();
        } catch (SecurityException e) {
            // the process ends here
        } finally {
            // Removed even on failure, so later code exits normally.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /** Editing a nickname (up to 14 characters) or a signature (no limit); "完成" hands back type and value. */
    @Test
    public void editTextForResult() throws Exception {
        Activity caller = device.start("SettingActivity");
        EditTextActivity.start(caller, EditTextActivity.TYPE_NAME, "夜读君");
        device.run(100);
        // EditTextActivity.start asks for a result with request code 0.
        assertEquals(0, shadowOf(caller).getNextStartedActivityForResult().requestCode);
        Activity edit = device.activity();
        assertEquals("请填写昵称", text("tv_title"));
        assertEquals("夜读君", text("edit_text"));
        // Sixteen characters typed; the nickname keeps the first 14.
        device.type("edit_text", "一二三四五六七八九十一二三四五六");
        device.click("完成");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(EditTextActivity.TYPE_NAME, result.getIntExtra("type", -1));
        assertEquals("一二三四五六七八九十一二三四", result.getStringExtra("value"));

        EditTextActivity.start(caller, EditTextActivity.TYPE_SIGNATURE, "");
        device.run(100);
        edit = device.activity();
        assertEquals("请填写个性签名", text("tv_title"));
        // The signature keeps all 16.
        device.type("edit_text", "一二三四五六七八九十一二三四五六");
        device.click("完成");
        assertEquals("一二三四五六七八九十一二三四五六", shadowOf(edit).getResultIntent().getStringExtra("value"));
    }

    /** The feedback screen, started as a notification would, shows its conversation; a new intent refreshes it. */
    @Test
    public void feedbackConversation() throws Exception {
        Activity screen = device.start("ConversationDetailActivity", "conversation_id=c1");
        assertEquals("反馈", text("tv_title"));
        // The conversation view is found by its text, which carries the conversation id.
        TextView conversation = (TextView) device.view("反馈会话: c1");
        // Blanked so the refill from the next start can be seen.
        conversation.setText("");
        device.start("ConversationDetailActivity", "conversation_id=c1");
        // The same id reaches the same instance rather than a new one, and the new intent fills in
        // the text again.
        assertSame(screen, device.activity());
        assertEquals("反馈会话: c1", conversation.getText().toString());
    }
}
