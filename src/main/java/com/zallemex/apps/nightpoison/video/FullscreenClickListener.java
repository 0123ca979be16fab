/*
 * Click handler for the controller's fullscreen button: it asks the controller to toggle
 * fullscreen, then shows the controls again for the default timeout.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {

    final VideoController controller;

    FullscreenClickListener(VideoController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View view) {
        controller.doToggleFullscreen();
        // Showing again restarts the auto-hide countdown.
        controller.showFor(VideoController.DEFAULT_TIMEOUT);
    }
}
