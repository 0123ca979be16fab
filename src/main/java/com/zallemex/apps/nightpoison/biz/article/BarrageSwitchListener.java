/*
 * Forwards every checked-state change of the button it listens to to the activity's
 * onBarrageSwitch, passing only the new checked value and not the button.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.widget.CompoundButton;

final class BarrageSwitchListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final ArticleActivity activity;

    BarrageSwitchListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.onBarrageSwitch(flag);
    }
}
