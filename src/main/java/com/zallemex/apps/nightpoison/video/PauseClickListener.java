/*
 * Click handler for the controller's pause button: it toggles between play and pause through the
 * controller, which also refreshes the button icon, then shows the controls again.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.View;

class PauseClickListener implements View.OnClickListener {

    final VideoController controller;

    PauseClickListener(VideoController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View view) {
        controller.doPauseResume();
        // Showing again restarts the auto-hide countdown.
        controller.showFor(VideoController.DEFAULT_TIMEOUT);
    }
}
