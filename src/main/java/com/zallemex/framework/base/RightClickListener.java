/*
 * Sends taps on the action bar's right button to the activity's onActionClick.
 */
package com.zallemex.framework.base;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    
    final BaseActivity activity;
    
    RightClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
