/*
 * Checks, on a Robolectric application context, that the list adapter's if-absent adds skip items
 * it already holds and that removeRange drops a half-open span of indices: from [a, b, c, a, d],
 * adding b first and d last changes nothing, and removing 2 to 4 leaves [a, b, d].
 */
package com.zallemex.framework.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    @Test
    public void ifAbsentAddsOnceAndRemoveRangeTakesItsOwnItems() {
        // The anonymous subclass supplies getView and returns null from it, because the test only
        // reads the backing list and never asks for rows.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        adapter.addAll(Arrays.asList("a", "b", "c", "a", "d"));
        adapter.addFirstIfAbsent("b");
        adapter.addLastIfAbsent("d");
        // Indices 2 and 3 ("c" and the second "a") go and index 4 ("d") stays, which gives the
        // expected [a, b, d].
        adapter.removeRange(2, 4);
        assertEquals(Arrays.asList("a", "b", "d"), adapter.getItems());
    }
}
