/*
 * Checks that a MarqueeTextView given its text before it is attached starts scrolling once
 * attached, lowering scrollX by 2 px on each tick.
 */
package com.zallemex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeTextViewTest {

    @Test
    public void textSetBeforeAttachScrollsTwoPixelsATick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MarqueeTextView view = new MarqueeTextView(activity, null);
        view.setText("marquee");
        // The start value is read from the float field before attach, so the shift is measured
        // from the value held before attaching.
        float start = view.scrollX;
        activity.setContentView(view);
        // Ticks at 2000 ms and every 30 ms after it: 11 ticks by 2300 ms.
        ShadowLooper.idleMainLooper(2300, TimeUnit.MILLISECONDS);
        // 22 is 11 ticks times 2 px, and the tolerance of 0 catches one extra or one missing tick.
        assertEquals(start - 22, view.scrollX, 0);
    }
}
