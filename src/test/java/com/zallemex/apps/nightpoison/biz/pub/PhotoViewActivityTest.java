/*
 * Drives the photo viewer under native graphics so that the drawn pixels can be read back. The
 * viewer is reached either from an article image, with openImage rewriting the article's
 * paragraphs, or through the web page's clickPic bridge method, called by reflection. Gestures are
 * built by hand: touch makes multi-finger MotionEvents, and pinch and drag compose it into whole
 * gestures that share the downTime and eventTime fields. scale reads the viewer's zoom controller
 * by reflection, so that pinch results can be checked as numbers.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.h;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The photo viewer (J7): from an article image or the web page's clickPic; swipe, pinch zoom, save, share, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewActivityTest {
    @Rule
    public final Device device = new Device();
    /**
     * Set at each ACTION_DOWN; eventTime then moves 20 ms per event, so every gesture must begin
     * with ACTION_DOWN for its events to share one timeline.
     */
    private long downTime, eventTime;


    @Test
    public void articleImageShowsSavesSharesSwipesAndCloses() throws Exception {
        // Two image markers make two pages, and the tap opens the first, hence "1/2".
        openImage("<p><!--IMG#0--></p><p><!--IMG#1--></p>");
        assertEquals("1/2", text("number"));
        // The served bytes are read straight from the server, to compare with the saved file; the
        // pixel at 0,0 of the decoded image is the colour expected at the view's centre.
        String src = device.server.url() + "/img/photo1.png";
        byte[] served;
        try (InputStream in = new URL(src).openStream()) {
            served = in.readAllBytes();
        }
        int colour = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(0, 0);
        // fetched from the server, decoded and shown; saved once Fresco's disk cache holds it
        assertTrue(device.waitFor(() -> centre(device.view("photo_view")) == colour
                && Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(new SimpleCacheKey(src)) != null, 30000));
        // Saving waits until the disk cache holds the image, since an uncached save fails; the
        // toast ends with the saved path after its fixed prefix.
        device.click("download");
        String saved = device.toast().substring("已保存至路径".length());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "gallery").getPath(), new File(saved).getParent());
        assertTrue(saved.endsWith(".jpg"));
        // The saved file's bytes are the served ones, byte for byte.
        assertArrayEquals(served, Files.readAllBytes(new File(saved).toPath()));
        // The share count is taken first, so the entry at that index is the one this click adds.
        int shares = ShareAction.shared.size();
        device.click("share");
        device.click("share_qzone");
        ShareAction share = ShareAction.shared.get(shares);
        // Title and text are article 1's, and the shared image is the photo's source URL.
        assertEquals(SHARE_MEDIA.QZONE + "|深夜毒物：一周好物|一周好物，夜里读。|" + src,
                share.platform + "|" + share.content.mTitle + "|" + share.content.mText + "|" + ((h) share.content.mMedia).image);
        assertTrue(share.content.mTargetUrl, share.content.mTargetUrl.contains("/share/article?id=1"));
        // Dragging left by 0.6 of the width turns to the next page.
        drag(device.view("view_pager"), -0.6f);
        assertEquals("2/2", text("number"));
        device.click("back");
        assertTrue(device.activity() instanceof ArticleActivity);
    }

    /** An image not (yet) in the disk cache: share asks to wait and opens nothing, save fails. */
    @Test
    public void uncachedImageWaitsToShareAndFailsToSave() throws Exception {
        ((JsonObject) device.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().getAsJsonObject("resources")
                .getAsJsonArray("IMG").get(0)).addProperty("src", "{host}/img/none.png");
        // With a single marker, the viewer holds only this uncached image.
        openImage("<p><!--IMG#0--></p>");
        device.click("share");
        assertEquals("请稍等...", device.toast());
        // The share panel never opens while the image is uncached.
        assertNull(device.view("share_qzone"));
        device.click("download");
        assertEquals("保存失败", device.toast());
    }

    /** The page's clickPic opens the viewer at the picture (not for a GIF), without share; pinch zoom rules. */
    @Test
    public void webPictureOpensViewerAndPinchZoomKeepsItsLimits() throws Exception {
        device.start("WebViewActivity", "url=" + device.server.url() + "/share/article?id=1");
        // The object the page's script reaches under the name "android".
        Object bridge = shadowOf((WebView) device.activity().findViewById(R.id.webView)).getJavascriptInterface("android");
        String[] srcs = {device.server.url() + "/img/anim1.gif", device.server.url() + "/img/photo1.png"};
        // The GIF comes first: its call leaves the browser in place, so the PNG's call also runs
        // from WebViewActivity and opens the viewer.
        for (String src : srcs) {
            ReflectionHelpers.callInstanceMethod(bridge, "clickPic", ClassParameter.from(String.class, src),
                    ClassParameter.from(String[].class, srcs));
            device.run(100);
            assertEquals(src.endsWith(".gif") ? WebViewActivity.class : PhotoViewActivity.class, device.activity().getClass());
        }
        // The viewer gets both sources, the GIF included, and opens at the PNG, the second.
        assertEquals("2/2", text("number"));
        // Opened from the page, the viewer offers no share.
        assertNull(device.view("share"));

        View pager = device.view("view_pager");
        View photo = device.view("photo_view");
        // The fingers go from 20 px to 400 px apart, 20 times, but the scale stops at 10; the
        // reverse pinch would give 10 / 20 = 0.5, which stops at 0.8.
        pinch(pager, 10, 200);
        assertEquals(10f, scale(photo), 0.001f);
        pinch(pager, 200, 10);
        assertEquals(0.8f, scale(photo), 0.001f);
        // zoomed in, the image keeps the drag: it pans instead of paging
        pinch(pager, 50, 100);
        assertEquals(1.6f, scale(photo), 0.001f);
        drag(pager, 0.6f);
        assertEquals("2/2", text("number"));
        // Halving the distance brings it back to 0.8, so the same drag now turns back to page 1.
        pinch(pager, 100, 50);
        drag(pager, 0.6f);
        assertEquals("1/2", text("number"));
        // a GIF plays without zoom
        assertNull(ReflectionHelpers.getField(device.view("photo_view"), "zoomController"));
    }

    /** Opens article 1 holding these paragraphs and taps its first image. */
    private void openImage(String contents) throws Exception {
        // Article 1's contents are replaced before it starts, so it shows only the given
        // paragraphs.
        device.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().addProperty("contents", contents);
        device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("drawee_view") != null, 30000));
        device.click("drawee_view");
        assertTrue(device.activity() instanceof PhotoViewActivity);
    }

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** The pixel the view shows at its centre. */
    private static int centre(View view) {
        // Draws the view into a bitmap of its own size; under native graphics this gives real
        // pixels to read.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static float scale(View photo) {
        Object controller = ReflectionHelpers.getField(photo, "zoomController");
        return ReflectionHelpers.callInstanceMethod(controller, "getScale");
    }

    /** Two fingers on the view's centre, this far above and below it, move to that far apart. */
    private void pinch(View view, float from, float to) {
        // The first finger goes down above the centre and the second below it, as pointer 1; two
        // moves widen or narrow the gap from 2 × from to 2 × to, so the zoom changes by to / from,
        // for instance 50 to 100 doubles it.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y - from);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, x, y - from, x, y + from);
        touch(view, MotionEvent.ACTION_MOVE, x, y - (from + to) / 2, x, y + (from + to) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x, y - to, x, y + to);
        touch(view, MotionEvent.ACTION_POINTER_UP, x, y - to, x, y + to);
        touch(view, MotionEvent.ACTION_UP, x, y - to);
        // Lets the zoom settle before it is read.
        device.run(100);
    }

    /** One finger across the view's middle, by this part of its width (negative: to the left). */
    private void drag(View view, float part) {
        // The stroke is centred on the view: at width 1000 and part -0.6, dx is -600, so it starts
        // at x = 800 and ends at 200, in four moves of 150.
        float dx = view.getWidth() * part, x = view.getWidth() / 2f - dx / 2, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y);
        // A full second lets the pager settle on its page.
        device.run(1000);
    }

    /** A touch event with one x,y pair per finger; a pointer down or up is the last finger's. */
    private void touch(View view, int action, float... xy) {
        // n is one pointer per x,y pair, with ids 0 to n-1 in order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = eventTime = SystemClock.uptimeMillis();
        }
        eventTime += 20;
        boolean pointer = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP;
        // Pointer down and up carry the index n - 1 shifted into the action, so with two pairs
        // they name pointer 1; down, move and up stay plain.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, pointer ? action | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT : action,
                n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
