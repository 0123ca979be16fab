/*
 * Click listener that calls onSafeClick only when AppUtils.isFastDoubleClick reports that the
 * click is not a fast repeat.
 */
package com.zallemex.framework.util;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!AppUtils.isFastDoubleClick()) {
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
