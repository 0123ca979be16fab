/*
 * Sends taps on the action bar's left button to the activity's onBackPressed2.
 */
package com.zallemex.framework.base;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    
    final BaseActivity activity;
    
    LeftClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed2();
    }
}
