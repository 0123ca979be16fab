/*
 * Checks how an article's image rows react to network type, the save-mode pref and Fresco's disk
 * cache, with article 1 opened by deep link each time. row scrolls a list position into view and
 * returns its child, where position 4 is the photo and 6 the GIF. The display width is read by
 * comparing the layout width of image_container with the screen width, and shows compares the URL
 * a drawee loaded. Wi-Fi is turned on through the shadow ConnectivityManager, and the checks
 * before that run without Wi-Fi.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import static com.zallemex.host.Device.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.pub.PhotoViewActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** An article's images (J6): a first tap enlarges or plays, the next opens the photos; the rules of network, save mode and disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticleImageTest {
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();


    private ListView open() throws Exception {
        ArticleActivity activity = (ArticleActivity) device.start("nightpoison://article/detail/native?id=1");
        assertTrue(device.waitFor(() -> device.view("毒物君") != null, WAIT));
        return activity.listView;
    }

    /** The row of a list position, scrolled into view: 4 is the photo, 6 the GIF. */
    private View row(ListView list, int position) {
        list.setSelection(position);
        device.run(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).isShown();
    }

    private static int width(View row) {
        return row.findViewById(R.id.image_container).getLayoutParams().width;
    }

    /** Off Wi-Fi without save mode a GIF shows its still frame and play mark. */
    @Test
    public void gifPlaysOnFirstTapThenOpensPhotos() throws Exception {
        ListView list = open();
        // the photo's row handed back for the GIF, as the list recycles rows: no note of the photo's
        assertFalse(shown(list.getAdapter().getView(6, row(list, 4), list), R.id.text_describe));
        View gif = row(list, 6);
        View image = gif.findViewById(R.id.drawee_view);
        assertTrue(shown(gif, R.id.play));
        // Without Wi-Fi and save mode, the GIF first shows its still frame with the play mark.
        assertTrue(device.waitFor(() -> shows(image, "/img/anim1_static.png"), WAIT));
        // The first tap hides the play mark and loads the animated GIF. The second opens
        // PhotoViewActivity at index 1, as the GIF is the second image.
        image.performClick();
        assertFalse(shown(gif, R.id.play));
        assertTrue(device.waitFor(() -> shows(image, "/img/anim1.gif"), WAIT));
        image.performClick();
        device.run(50);
        assertTrue(device.activity() instanceof PhotoViewActivity);
        assertEquals(1, device.activity().getIntent().getIntExtra("index", -1));
    }

    @Test
    public void saveModeThumbnailsUntilCachedOriginalsOnWifi() throws Exception {
        int full = device.app.getResources().getDisplayMetrics().widthPixels;
        AppPrefs.setSaveModel(device.app, true);
        ListView list = open();
        View photo = row(list, 4);
        // In save mode images take 0.3 of the screen width, so a 480 px screen would give 144 px,
        // and they show a thumbnail with the get-large flag.
        assertEquals((int) (full * 0.3f), width(photo));
        assertTrue(shown(photo, R.id.get_large_flag));
        assertTrue(device.waitFor(() -> shows(photo.findViewById(R.id.drawee_view), "/img/photo1_thumb.png"), WAIT));
        View gif = row(list, 6);
        // A save-mode GIF shows both flags but no play mark.
        assertTrue(shown(gif, R.id.gif_flag) && shown(gif, R.id.get_large_flag) && !shown(gif, R.id.play));
        assertEquals((int) (full * 0.3f), width(gif));

        // a tap enlarges the photo to the full width and loads the original into the disk cache
        View enlarged = row(list, 4);
        // A tap widens the photo to the full width, hides the flag and fetches the original into
        // Fresco's main disk cache, keyed by its URL.
        enlarged.findViewById(R.id.drawee_view).performClick();
        assertEquals(full, width(enlarged));
        assertFalse(shown(enlarged, R.id.get_large_flag));
        SimpleCacheKey src = new SimpleCacheKey(device.server.url() + "/img/photo1.png");
        assertTrue(device.waitFor(() -> Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(src) != null, WAIT));
        device.back();
        // On reopening, the cached original is shown at full width with no flag, even in save
        // mode.
        View cached = row(open(), 4);
        assertEquals(full, width(cached));
        assertFalse(shown(cached, R.id.get_large_flag));
        device.back();

        // on Wi-Fi the originals, whatever the save mode: a GIF without its flags or play mark
        shadowOf((ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On Wi-Fi the GIF shows at full width as the original animation, with no flags or play
        // mark.
        View wifi = row(open(), 6);
        assertEquals(full, width(wifi));
        assertFalse(shown(wifi, R.id.gif_flag) || shown(wifi, R.id.get_large_flag) || shown(wifi, R.id.play));
        assertTrue(device.waitFor(() -> shows(wifi.findViewById(R.id.drawee_view), "/img/anim1.gif"), WAIT));
    }
}
