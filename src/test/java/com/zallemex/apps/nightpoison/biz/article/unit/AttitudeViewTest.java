/*
 * Builds an AttitudeView directly on a plain screen with the server's attitudes, then checks each
 * column's count label and bar height through column. Choices are made through tap, which waits
 * out the columns' tap guard, and what the server has counted is read through served. Only one
 * attitude can be chosen at a time; leaving the screen sends the final choice.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Attitude;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** Attitudes (J26): bars by count, a tap toggles the one choice, leaving the screen sends it and the server counts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttitudeViewTest {
    /**
     * The send happens only as the screen closes, so a long wait is allowed for it.
     */
    private static final long WAIT = 60000;
    @Rule
    public final Device device = new Device();


    /** The server's count of an attitude. */
    private int served(int id) {
        // Ids are taken to run from 1 in the server's array order.
        return device.server.data().getAsJsonArray("attitudes").get(id - 1).getAsJsonObject().get("number").getAsInt();
    }

    /** The count shown over an attitude's bar, and the bar's height. */
    private String column(String name) {
        View item = (View) device.view(name).getParent();
        // The attitude_flag view is the bar, so its laid-out height in pixels is compared.
        return ((TextView) item.findViewById(R.id.attitude_number)).getText() + "/" + item.findViewById(R.id.attitude_flag).getHeight();
    }

    /** A tap, then a pause as a user's: the columns' guard takes one tap each 500 ms of real time. */
    private void tap(String name) throws InterruptedException {
        device.click(name);
        // device.run advances the app's queued work, while Thread.sleep lets real time pass for
        // the guard.
        device.run(600);
        Thread.sleep(500);
    }

    @Test
    public void tapTogglesOneChoiceAndLeavingSendsIt() throws Exception {
        Activity screen = device.start("AboutActivity");
        // {host} is replaced before parsing, so the attitudes' image addresses point at the
        // running server.
        ArrayList<Attitude> attitudes = new Gson().fromJson(device.server.data().get("attitudes").toString()
                .replace("{host}", device.server.url()), new TypeToken<ArrayList<Attitude>>() {}.getType());
        AttitudeView view = new AttitudeView(screen);
        view.setData(1, "", attitudes);
        // tapped twice before its columns are laid out: chosen, then undone
        view.onClick(0);
        view.onClick(0);
        screen.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view must be attached and laid out before bar heights can be read.
        device.run(100);
        // counts 5, 1, 0 against a full bar of 100 dp for 6; none still shows a line
        int full = DisplayUtil.dpToPx(screen, 100), unit = full / 6;
        assertEquals("5/" + 5 * full / 6, column("喜欢"));
        assertEquals("1/" + full / 6, column("无感"));
        assertEquals("0/1", column("生气"));

        // Choosing adds one count and one unit of height.
        tap("喜欢");
        assertEquals("6/" + (5 * full / 6 + unit), column("喜欢"));
        // Choosing another attitude moves the choice: the first drops back to 5 and the new one
        // rises to 2.
        tap("无感");
        assertEquals("5/" + 5 * full / 6, column("喜欢"));
        assertEquals("2/" + (full / 6 + unit), column("无感"));
        // Tapping the current choice again undoes it.
        tap("无感");
        assertEquals("1/" + full / 6, column("无感"));
        // taken off the screen with no choice: nothing sent
        ((ViewGroup) view.getParent()).removeView(view);
        screen.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tap("生气");
        // The empty bar's 1 px line is kept under the added unit.
        assertEquals("1/" + (1 + unit), column("生气"));
        device.back();
        // Back closes the screen, which sends the single choice of attitude 3.
        assertTrue(device.waitFor(() -> served(3) == 1, WAIT));
        // The extra wait makes sure no other count changed; attitudes 1 and 2 keep their served
        // values.
        device.run(500);
        assertEquals(5, served(1));
        assertEquals(1, served(2));
    }
}
