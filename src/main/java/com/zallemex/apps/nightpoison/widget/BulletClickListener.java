/*
 * Handles taps on bullet items inside a BulletLayout. When the layout allows clicks and the bullet
 * is not the signed-in user's own, it raises the tapped item, moves the selection to it from any
 * earlier item, stops its animation and announces it on the EventBus in a WidgetHolder.
 */
package com.zallemex.apps.nightpoison.widget;

import android.text.TextUtils;
import android.view.View;

import com.zallemex.apps.nightpoison.api.model.User;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.event.WidgetHolder;

import de.greenrobot.event.EventBus;

class BulletClickListener implements View.OnClickListener {
    final BulletLayout layout;

    BulletClickListener(BulletLayout bulletLayout) {
        layout = bulletLayout;
    }

    @Override
    public void onClick(View v) {
        if (layout.clickable) {
            String uid = AppPrefs.getUid(layout.getContext());
            // the user's own bullets cannot be selected; one without a user is no one's own
            User user = ((BulletItemView) v).comment.user;
            if (TextUtils.isEmpty(uid) || user == null || !uid.equals(user.id)) {
                // The cast above assumes this listener is set only on BulletItemView instances.
                // bringToFront draws the tapped item above overlapping ones.
                v.bringToFront();
                // The earlier selection is cleared before the new one is stored, so at most one
                // item is selected at a time.
                if (layout.selectedView != null) {
                    layout.selectedView.setSelected(false);
                    layout.releaseSelected();
                }
                layout.selectedView = (BulletItemView) v;
                layout.selectedView.setSelected(true);
                layout.cancelAnimation(layout.selectedView);
                EventBus.getDefault().post(new WidgetHolder(layout.selectedView));
            }
        }
    }
}
