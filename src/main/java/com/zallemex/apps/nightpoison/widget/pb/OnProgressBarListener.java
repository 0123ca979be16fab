/*
 * From NumberProgressBar, current is clamped to 0..100 and max is 100.
 */
package com.zallemex.apps.nightpoison.widget.pb;

/**
 * Told each time a NumberProgressBar's progress is set.
 */
public interface OnProgressBarListener {
    void onProgressChanged(int current, int max);
}
