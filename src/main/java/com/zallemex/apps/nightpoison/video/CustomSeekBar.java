/*
 * A SeekBar whose only addition is isSeekable, which always returns false; the constructors pass
 * straight through to SeekBar.
 */
package com.zallemex.apps.nightpoison.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSeekable() {
        return false;
    }
}
