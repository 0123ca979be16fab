/*
 * Checks that binding a CircleIndicator to the same three-page ViewPager twice leaves three dot
 * children, not six, so a second bind replaces the dots instead of adding more.
 */
package com.zallemex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleIndicatorTest {

    @Test
    public void setViewPagerAgainKeepsOneDotPerPage() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // Only getCount matters for the dot count, and no pages are ever instantiated.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        CircleIndicator indicator = new CircleIndicator(RuntimeEnvironment.getApplication());
        indicator.setViewPager(pager);
        // The second bind is the point of the test: the child count must still equal the page
        // count.
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
    }
}
